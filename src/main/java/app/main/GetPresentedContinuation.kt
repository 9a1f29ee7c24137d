/*
 * Suspending call that builds a CoinApi service and returns its presented result.
 */
package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory

suspend fun getPresented() = ApiServiceFactory.createService(CoinApi::class.java).getPresentedResult()
