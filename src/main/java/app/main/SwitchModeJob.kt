/*
 * Suspend function object that, when invoked, sends the switch-mode request given at construction
 * to the user API service and returns its response.
 */
package app.main

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.user.SwitchModeReq

class SwitchModeJob(
    private val viewModel: MainViewModel,
    private val `$switchModeReq`: SwitchModeReq
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> =
        ApiServiceFactory.createService(UserApi::class.java).switchMode(`$switchModeReq`)
}
