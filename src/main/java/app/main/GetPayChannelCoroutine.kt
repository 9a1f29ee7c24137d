/*
 * Fetches the list of pay channels from the coin API service.
 */
package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory

suspend fun MainViewModel.getPayChannel() =
    ApiServiceFactory.createService(CoinApi::class.java).getPayChannels()
