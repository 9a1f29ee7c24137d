/*
 * Wraps an evaluation submission as a suspend function that, when invoked, sends it through the
 * view model's evaluateRepository.
 */
package app.main

import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq

class SubmitEvaluateAction(private val viewModel: MainViewModel, private val request: SubmitEvaluateReq) : suspend () -> BaseResponse<Any> {

    override suspend fun invoke(): BaseResponse<Any> = with(viewModel) {
        evaluateRepository.submitEvaluate(request)
    }
}
