package app.chat.viewmodel

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.AnchorGoodsListReq

class AnchorGoodsListContinuation(val viewModel: ChatViewModel, val request: AnchorGoodsListReq) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.chatRepository
    val api: CoinApi = ApiServiceFactory.createService(CoinApi::class.java)
    // The getAnchorGoodsList result comes back as Any?, so callers must cast it.
    return api.getAnchorGoodsList(request)
  }
}
