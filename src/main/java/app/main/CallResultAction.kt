/*
 * Packages a call-result request as a suspend lambda; each invocation fetches the CallResult
 * through the given view model's callRepository.
 */
package app.main

import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CallResult
import vip.weixiang.bean.req.videocall.CallResultReq

class CallResultAction(private val viewModel: MainViewModel, private val request: CallResultReq) : suspend () -> BaseResponse<CallResult> {

    override suspend fun invoke(): BaseResponse<CallResult> = with(viewModel) {
        callRepository.getCallResult(request)
    }
}
