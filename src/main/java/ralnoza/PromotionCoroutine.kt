package ralnoza

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.GetPromotionReq

/**
 * Called from the goods-list branch of RalnoZaObserver with payChannel set to "GP".
 */
suspend fun RalnoZaViewModel.PromotionCoroutine(promotionReq: GetPromotionReq) = ApiServiceFactory.createService(CoinApi::class.java).getPromotion(promotionReq)
