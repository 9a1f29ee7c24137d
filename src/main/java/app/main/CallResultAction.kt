package app.main

import vip.weixiang.bean.req.videocall.CallResultReq

/**
 * Suspend block that fetches the call result through the view model's callRepository.
 */
class CallResultAction(private val viewModel: MainViewModel, private val request: CallResultReq) : suspend () -> Any? {

    override suspend fun invoke(): Any? = with(viewModel) {
        callRepository.getCallResult(request)
    }
}
