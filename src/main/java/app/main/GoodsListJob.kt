/*
 * Suspend function object that, when invoked, creates a coin API service and fetches the coin
 * goods list described by the request passed at construction.
 */
package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.req.coin.GetGoodsListReq

class GoodsListJob(
    private val viewModel: MainViewModel,
    private val `$goodsReq`: GetGoodsListReq
) : suspend () -> BaseResponse<List<CoinGoods>> {
    override suspend fun invoke(): BaseResponse<List<CoinGoods>> =
        ApiServiceFactory.createService(CoinApi::class.java).getGoodsList(`$goodsReq`)
}
