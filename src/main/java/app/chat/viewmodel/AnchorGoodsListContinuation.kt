/*
 * Suspend function object that builds a new CoinApi service on each invocation and returns its
 * goods-list response for the stored request, leaving errors and empty lists to the caller.
 */
package app.chat.viewmodel

import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.base.BaseResponse
import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.AnchorGoodsListReq

class AnchorGoodsListContinuation(val viewModel: ChatViewModel, val request: AnchorGoodsListReq) : suspend () -> BaseResponse<List<CoinGoods>> {
  override suspend operator fun invoke(): BaseResponse<List<CoinGoods>> {
    viewModel.chatRepository
    val api: CoinApi = ApiServiceFactory.createService(CoinApi::class.java)
    return api.getAnchorGoodsList(request)
  }
}
