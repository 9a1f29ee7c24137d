/*
 * Suspending call that builds a UserApi service and returns getStringSetting's result.
 */
package app.main

import api.UserApi
import app.ui.base.ApiServiceFactory

suspend fun getRcToken() = ApiServiceFactory.createService(UserApi::class.java).getStringSetting()
