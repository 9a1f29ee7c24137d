/*
 * Suspend wrappers that pass each coin request unchanged to CoinApi, which they get through
 * createService on every call; each returns whatever the matching CoinApi method returns.
 */
package app.upload

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.CoinPaypalReq
import vip.weixiang.bean.req.coin.GetLastSpecialOfferReq
import vip.weixiang.bean.req.coin.GetPromotionReq

/**
 * Offer, promotion and PayPal order requests.
 */
class ChatRepository : ApiServiceFactory() {

    suspend fun getLastSpecialOffers(req: GetLastSpecialOfferReq) = createService(CoinApi::class.java).getLastSpecialOffers(req)

    suspend fun getPromotion(req: GetPromotionReq) = createService(CoinApi::class.java).getPromotion(req)

    suspend fun createPaypalOrder(req: CoinPaypalReq) = createService(CoinApi::class.java).createPaypalOrder(req)
}
