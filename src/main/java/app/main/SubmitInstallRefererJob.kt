/*
 * Suspend function object that, when invoked, uploads the install referrer request given at
 * construction through a newly created config API service.
 */
package app.main

import api.ConfigApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.InstallRefererReq

class SubmitInstallRefererJob(
    private val viewModel: MainViewModel,
    private val `$installRefererReq`: InstallRefererReq
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> =
        ApiServiceFactory.createService(ConfigApi::class.java)
            .uploadInstallReferrer(`$installRefererReq`)
}
