/*
 * Builds the display strings for a coin product's sale price and original price, and reports
 * whether the two are equal. Both depend on the payment channel held in PurchaseState and on
 * whether UserManager marks the user as Indian. formatGoodsPrice prefers the store-formatted price
 * from BillingManager's cached ProductDetails when Google Play applies. Otherwise it joins a
 * currency symbol to a CoinGoods amount, then drops a trailing ".00" or ".0". isPriceUnchanged
 * picks its dollar or rupee fields by exact channel match.
 */
package app.ui.binding

import android.text.TextUtils
import app.billing.BillingManager
import app.billing.UserManager
import app.billing.PurchaseState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.vo.SkuDetailCache

object GoodsPriceHelper {
    /**
     * Empty string when there is no channel, no extra, or no choice.
     */
    fun getSelectedChannel(): String {
        return PurchaseState.instance.payChannel?.extra?.chooseChannel ?:""
    }

    /**
     * True unless a channel is chosen and the channel list holds exactly one non-GP entry or several entries.
     */
    private fun isGooglePlayOnly(): Boolean {
        val payChannel = PurchaseState.instance.payChannel
        if (payChannel == null || payChannel.extra == null) {
            return true
        }
        if (TextUtils.isEmpty(payChannel.extra?.chooseChannel) || payChannel.channelList == null) {
            return true
        }
        if (payChannel.channelList!!.isEmpty()) {
            return true
        }
        val channelList = payChannel.channelList
        // A single null entry falls through to false.
        if (channelList != null && channelList.size == 1) {
            val first = channelList[0]
            if (first != null) {
                return first.payChannel == "GP"
            }
        }
        return false
    }

    /**
     * @return Pair(售价, 原价)
     */
    fun formatGoodsPrice(goods: CoinGoods, selected: String?): Pair<String, String> {
        // playPrice stays empty when the goods has no code, no cached details or no offer. Empty
        // makes the branch below ignore the store price.
        var playPrice = ""
        if (TextUtils.isEmpty(goods.code)) {
            playPrice = ""
        } else {
            val cache: SkuDetailCache? = BillingManager.instance.skuDetailCaches[goods.code]
            if (cache == null) {
                playPrice = ""
            } else {
                val productDetails: ProductDetails? = cache.productDetails
                if (productDetails == null) {
                    playPrice = ""
                } else {
                    var priceString: String
                    // Only the first subscription offer and its first pricing phase are read.
                    if (productDetails.productType == BillingClient.ProductType.SUBS) {
                        val subscriptionOfferDetailsList = productDetails.subscriptionOfferDetails
                        if (subscriptionOfferDetailsList == null || subscriptionOfferDetailsList.size <= 0) {
                            priceString = ""
                        } else {
                            val subscriptionOfferDetails = subscriptionOfferDetailsList[0]
                            if (subscriptionOfferDetails == null) {
                                priceString = ""
                            } else {
                                val pricingPhaseList = subscriptionOfferDetails.pricingPhases.pricingPhaseList
                                if (pricingPhaseList.size <= 0) {
                                    priceString = ""
                                } else {
                                    val pricingPhase = pricingPhaseList[0]
                                    if (pricingPhase == null) {
                                        priceString = ""
                                    } else {
                                        priceString = pricingPhase.formattedPrice
                                    }
                                }
                            }
                        }
                    } else {
                        val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                        if (oneTimePurchaseOfferDetails == null) {
                            priceString = ""
                        } else {
                            priceString = oneTimePurchaseOfferDetails.formattedPrice
                        }
                    }
                    if (!TextUtils.isEmpty(priceString)) {
                        // The store's formatted text is trimmed the same way as below, e.g.
                        // "$4.00" becomes "$4".
                        if (priceString.endsWith(".00")) {
                            priceString = priceString.replace(".00", "")
                        } else if (priceString.endsWith(".0")) {
                            priceString = priceString.replace(".0", "")
                        }
                    } else {
                        priceString = ""
                    }
                    playPrice = priceString
                }
            }
        }

        val currencySymbol: Char
        val price: BigDecimal
        val originalPrice: BigDecimal
        // The store price is used only when it is non-empty and GP was passed in or
        // isGooglePlayOnly holds. Here price stays unassigned, and the old price still takes '$'
        // with goods.originalPrice.
        val localCurrency = if (!TextUtils.isEmpty(playPrice) && ("GP" == selected || isGooglePlayOnly())) {
            currencySymbol = '$'
            originalPrice = goods.originalPrice ?:BigDecimal.ZERO
            playPrice
        } else if (UserManager.Holder.INSTANCE.isIndianUser()) {
            val sel = selected ?: ""
            if (selected?.contains("LP") == true) {
                currencySymbol = '₹'
                price = goods.localPaymentPriceRupee ?: BigDecimal.ZERO
                originalPrice = goods.originalPriceRupee ?: BigDecimal.ZERO
                "$currencySymbol$price"
            } else if (sel == "GP") {
                currencySymbol = '₹'
                price = goods.priceRupee ?: BigDecimal.ZERO
                originalPrice = goods.originalPriceRupee ?: BigDecimal.ZERO
                "$currencySymbol$price"
            } else {
                currencySymbol = '$'
                price = goods.price ?: BigDecimal.ZERO
                originalPrice = goods.originalPrice ?: BigDecimal.ZERO
                "$currencySymbol$price"
            }
        } else {
            currencySymbol = '$'
            price = goods.price ?: BigDecimal.ZERO
            originalPrice = goods.originalPrice ?: BigDecimal.ZERO
            "$currencySymbol$price"
        }
        // BigDecimal text keeps its scale, so 9.90 gives "$9.90" and 5.00 gives "$5.00" before
        // trimming.
        var oldPriceStr = "$currencySymbol$originalPrice"
        var latestPriceStr = localCurrency
        // For example, "$5.00" becomes "$5" and "$5.0" becomes "$5", while "$4.99" is unchanged.
        if (latestPriceStr.endsWith(".00")) {
            latestPriceStr = latestPriceStr.replace(".00", "")
        } else if (latestPriceStr.endsWith(".0")) {
            latestPriceStr = latestPriceStr.replace(".0", "")
        }
        if (oldPriceStr.endsWith(".00")) {
            oldPriceStr = oldPriceStr.replace(".00", "")
        } else if (oldPriceStr.endsWith(".0")) {
            oldPriceStr = oldPriceStr.replace(".0", "")
        }
        // The first value is the price to show, the second the original price.
        return Pair(latestPriceStr, oldPriceStr)
    }

    /**
     * 选中档位的实付与接口原价是否一致。
     */
    fun isPriceUnchanged(goods: CoinGoods?): Boolean {
        // With no channel chosen this is "", which selects the dollar fields below.
        val selected = getSelectedChannel()
        if (goods == null) {
            return true
        }
        val newPrice: BigDecimal?
        val originalPrice: BigDecimal?
        if (UserManager.Holder.INSTANCE.isIndianUser()) {
            if (selected == "LP") {
                originalPrice = goods.originalPriceRupee
                newPrice = goods.localPaymentPriceRupee
            } else if (selected == "GP") {
                originalPrice = goods.originalPriceRupee
                newPrice = goods.priceRupee
            } else {
                originalPrice = goods.originalPrice
                newPrice = goods.price
            }
        } else {
            originalPrice = goods.originalPrice
            newPrice = goods.price
        }
        // Kotlin == calls BigDecimal.equals, which also compares scale, so 5.0 and 5.00 differ.
        // Two nulls count as equal.
        return originalPrice == newPrice
    }
}
