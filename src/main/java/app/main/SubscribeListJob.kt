package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.SubscribeReq

class SubscribeListJob(
    private val viewModel: MainViewModel
) : suspend () -> Any? {
    /**
     * Sends a no-argument SubscribeReq, so the caller supplies no parameters.
     */
    override suspend fun invoke(): Any? =
        ApiServiceFactory.createService(CoinApi::class.java)
            .getSubscriptions(SubscribeReq())
}
