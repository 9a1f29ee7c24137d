/*
 * Fetches the current user's coin balance through a UserApi service.
 */
package ralnoza

import api.UserApi
import app.ui.base.ApiServiceFactory

suspend fun RalnoZaViewModel.UserCoinsCoroutine() = ApiServiceFactory.createService(UserApi::class.java).getUserCoins()
