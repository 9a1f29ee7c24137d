package app.main

import api.ConfigApi
import app.ui.base.ApiServiceFactory

class AppConfigJob(
    private val viewModel: MainViewModel,
    private val `$clientVersion`: String
) : suspend () -> Any? {
    /**
     * The client version string is passed unchanged to getAppConfig.
     */
    override suspend fun invoke(): Any? =
        ApiServiceFactory.createService(ConfigApi::class.java).getAppConfig(`$clientVersion`)
}
