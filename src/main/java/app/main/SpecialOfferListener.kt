/*
 * Connects the discount dialog to purchasing: the selected offer is copied into a new CoinGoods
 * and passed to ConsumptionActivity from the main activity.
 */
package app.main

import dialog.DiscountDialog
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.LastSpecialOfferV2
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct

/** 特惠被点击 → 转成 CoinGoods 打开购买页（带 invitationId）。 */
class SpecialOfferListener(private val activity: MainAct) : DiscountDialog.OfferListener {

    override fun onOfferSelected(lastSpecialOffer: LastSpecialOfferV2) {
        // Copies the offer's code, coin amounts, prices and promotion flag field by field; fields
        // not listed keep their CoinGoods defaults.
        val coinGoods = CoinGoods().apply {
            code = lastSpecialOffer.code
            exchangeCoin = lastSpecialOffer.exchangeCoin
            extraCoin = lastSpecialOffer.extraCoin
            extraCoinPercent = lastSpecialOffer.extraCoinPercent
            price = lastSpecialOffer.price
            priceRupee = lastSpecialOffer.priceRupee
            originalPrice = lastSpecialOffer.originalPrice
            originalPriceRupee = lastSpecialOffer.originalPriceRupee
            localPaymentPriceRupee = lastSpecialOffer.localPaymentPriceRupee
            isPromotion = lastSpecialOffer.isPromotion
        }
        // thirdPartyCoinPercent is not copied into coinGoods but is passed as its own argument,
        // with source push_special_offer.
        ConsumptionActivity.startWithCoinGoods(
            activity, coinGoods, "push_special_offer",
            thirdPartyCoinPercent = lastSpecialOffer.thirdPartyCoinPercent,
        )
    }
}
