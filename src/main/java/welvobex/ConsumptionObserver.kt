/*
 * Routes each value from an observed stream to one of several consumption actions, chosen by the
 * fixed type given at construction, so one class serves several observers on the same activity.
 * Gift lists open a GiftDialog wired to GiftSelectListener, and coin goods lists go to the
 * activity's goods dialog. Recharge results either hand a payment link to a delayed task or start
 * a Play Billing purchase through PurchaseLauncher. Gift-giving results are rebroadcast as a
 * SendGiftResultEvent on EventBus. The branches read or write shared state on the activity, such
 * as payment, isVipGoods, giftDialog, giftCode and canGiveGift.
 */
package welvobex

import androidx.lifecycle.Observer

import app.billing.BillingManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList

import dialog.GiftDialog

import app.dispatch.TaskRunnable

import org.greenrobot.eventbus.EventBus

import app.foreground.MainThreadHandler

import util.ListUtils

import vip.weixiang.bean.event.SendGiftResultEvent
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.CoinPaypalResult
import vip.weixiang.bean.repo.CoinRechargeResult
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.GiveUserGiftResult
import vip.weixiang.ui.consumption.ConsumptionActivity

class ConsumptionObserver(private val activity: ConsumptionActivity, private val type: Int) : Observer<Any?> {

    /**
     * Called when the observed value changes; [type] selects how the value is handled.
     *
     * @param it The new data value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // Types 0 to 5 each have their own branch; any other value, negatives included, falls into
        // the else branch and is handled as a gift-giving result without a follow-up delay.
        when (type) {
            0 -> activity.postDelayedWithFlag(1000, false)

            1 -> {
                val list = it as List<Gift>?
                if (list != null) {
                    val current = activity.giftDialog
                    // When no dialog is held, or the holder's inner dialog is null, a fresh dialog
                    // is always built.
                    if (current != null && current.dialog != null) {
                        // An existing dialog is only replaced once it is no longer showing
                        val shown = activity.giftDialog?.dialog
                        if (shown == null || shown.isShowing) return
                    }
                    val giftDialog = GiftDialog(
                            activity, activity.supportFragmentManager,
                            ListUtils.toArrayList(list), GiftSelectListener(activity)
                    )
                    giftDialog.show(giftDialog.hostFragmentManager, GiftDialog.TAG)
                    // Stored so the next gift list can check whether this dialog is still showing.
                    activity.giftDialog = giftDialog
                }
            }

            2 -> {
                val list = it as List<CoinGoods>?
                if (list != null) {
                    activity.showCoinGoodsDialog(list)
                }
            }

            3 -> {
                val result = it as CoinRechargeResult?
                activity.finishActivity(activity, false)
                if (result == null) return
                // For example, isVipGoods false with payChannel "PP" takes the link path and
                // returns even when requestUrl is null; isVipGoods true, a null payment or channel
                // "GP" continues to the billing code below.
                if (!activity.isVipGoods) {
                    val payment = activity.payment
                    if (payment != null && payment.payChannel != "GP") {
                        val url = result.requestUrl
                        if (url != null) {
                            // Hand the payment link over after a short delay
                            MainThreadHandler.get().postDelayed(TaskRunnable(6, activity, url), 250L)
                        }
                        return
                    }
                }

                val goodsCode = result.goodsCode
                val orderNo = result.orderNo
                val payAmount = result.payAmount

                // orderNo is not checked here; a null orderNo still reaches PurchaseLauncher,
                // which then does nothing.
                if (goodsCode != null && payAmount != null) {

                    // Vip goods are subscriptions, everything else is an in-app product
                    val productType =
                            when (activity.isVipGoods) {
                                true -> BillingClient.ProductType.SUBS
                                else -> BillingClient.ProductType.INAPP
                            }

                    val manager = BillingManager.getInstance()
                    val listener = PurchaseLauncher(orderNo, activity)
                    // Use cached product details when available
                    if (manager.skuDetailCaches.containsKey(goodsCode)) {
                        val cache = manager.skuDetailCaches[goodsCode]
                        if (cache?.productDetails != null) {
                            listener.onProductDetails(cache.productDetails!!)
                            return
                        }
                    }
                    val params = QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(goodsCode).setProductType(productType).build())).build()
                    // If billingClient is null, the ?. call skips the query and no purchase
                    // starts.
                    manager.billingClient?.queryProductDetailsAsync(
                            params, com.facebook.login.RechargeProductDetailsListener(manager, productType, payAmount, listener)
                    )
                }
                return
            }

            4 -> {
                val result = it as CoinPaypalResult?
                activity.finishActivity(
                        activity, false
                )
                result?.url?.let { url ->
                    // Hand the payment link over after a short delay
                    MainThreadHandler.get().postDelayed(TaskRunnable(6, activity, url), 250L)
                }
                return
            }

            5 -> {
                val result = it as GiveUserGiftResult?
                activity.canGiveGift = true
                // askFor true marks this branch's event; the else branch sends the same event with
                // askFor false and without the delayed call.
                val event = SendGiftResultEvent()
                event.askFor = true
                event.giftCode = activity.giftCode
                event.result = result
                EventBus.getDefault().post(event)
                activity.postDelayedWithFlag(1000, false)
            }

            else -> {
                val sendGiftResult = it as GiveUserGiftResult?
                activity.canGiveGift = true
                val event = SendGiftResultEvent()
                event.askFor = false
                event.giftCode = activity.giftCode
                event.result = sendGiftResult
                EventBus.getDefault().post(event)
            }
        }
    }

}
