/*
 * Suspend function object that, when invoked, fetches the subscription list from the coin API
 * service using a fresh default subscribe request each time.
 */
package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.Subscribe
import vip.weixiang.bean.req.coin.SubscribeReq

class SubscribeListJob(
    private val viewModel: MainViewModel
) : suspend () -> BaseResponse<List<Subscribe>> {
    override suspend fun invoke(): BaseResponse<List<Subscribe>> =
        ApiServiceFactory.createService(CoinApi::class.java)
            .getSubscriptions(SubscribeReq())
}
