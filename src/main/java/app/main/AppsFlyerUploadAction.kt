/*
 * Wraps an AppsFlyer event request as a suspend function that, when invoked, sends it through the
 * view model's goodsRepository.
 */
package app.main

import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.SendAppsFlyerReq

class AppsFlyerUploadAction(private val viewModel: MainViewModel,
                            private val request: SendAppsFlyerReq
) : suspend () -> BaseResponse<Any> {

    override suspend fun invoke(): BaseResponse<Any> = with(viewModel) {
        goodsRepository.sendAppsFlyerEvent(request)
    }
}
