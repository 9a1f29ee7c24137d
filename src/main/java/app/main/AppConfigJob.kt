/*
 * Suspend function object that, when invoked, fetches the app configuration for the client version
 * given at construction through the config API service.
 */
package app.main

import api.ConfigApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AppConfig

class AppConfigJob(
    private val viewModel: MainViewModel,
    private val `$clientVersion`: String
) : suspend () -> BaseResponse<AppConfig> {
    override suspend fun invoke(): BaseResponse<AppConfig> =
        ApiServiceFactory.createService(ConfigApi::class.java).getAppConfig(`$clientVersion`)
}
