/*
 * Receives the outcome of an acknowledge or consume request for one purchase and reports it over
 * the default EventBus. Whatever the outcome, each response first posts a log request with the
 * account id, the time elapsed since the request and the billing result. Only an OK result then
 * posts a pay callback event, type 1 for acknowledgement and 0 for consumption. It also posts a
 * success event carrying the cached details of the purchase's first product, read from
 * BillingManager's cache.
 */
package app.billing

import org.greenrobot.eventbus.EventBus
import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import vip.weixiang.bean.event.PayCallbackEvent
import vip.weixiang.bean.event.PurchaseSuccessEvent
import vip.weixiang.bean.req.BuyGoodsLogReq

class PurchaseResponseHandler(
    @JvmField val accountIdentifiers: AccountIdentifiers?,
    @JvmField val purchaseTime: Long,
    @JvmField val purchase: Purchase,
    @JvmField val billingManager: BillingManager
) : ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val req = BuyGoodsLogReq().apply {
            this.event = "acknowledged_order_resp"
            this.code = ""
            if (accountIdentifiers != null) {
                // orderId stays unset when the purchase has no account identifiers.
                this.orderId = accountIdentifiers.obfuscatedAccountId
            }
            // Measured from the purchaseTime set just before the request, so a reply arriving 350
            // ms later logs 350.
            this.durationTime = System.currentTimeMillis() - purchaseTime
            this.result = billingResult.debugMessage
            this.resultCode = billingResult.responseCode.toLong()
        }
        EventBus.getDefault().post(req)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val event = PayCallbackEvent().apply {
                type = 1
            }
            EventBus.getDefault().post(event)

            val successEvent = PurchaseSuccessEvent().apply {
                if (purchase.products.isNotEmpty()) {
                    // Only the first product id is looked up, and if that id was never cached the
                    // event carries null.
                    skuDetailCache = billingManager.skuDetailCaches[purchase.products[0]]
                }
            }
            EventBus.getDefault().post(successEvent)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val req = BuyGoodsLogReq().apply {
            this.event = "consume_order_resp"
            this.code = ""
            if (accountIdentifiers != null) {
                this.orderId = accountIdentifiers.obfuscatedAccountId
            }
            this.durationTime = System.currentTimeMillis() - purchaseTime
            this.result = billingResult.debugMessage
            this.resultCode = billingResult.responseCode.toLong()
        }
        EventBus.getDefault().post(req)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val event = PayCallbackEvent().apply {
                type = 0
            }
            EventBus.getDefault().post(event)

            val successEvent = PurchaseSuccessEvent().apply {
                if (purchase.products.isNotEmpty()) {
                    skuDetailCache = billingManager.skuDetailCaches[purchase.products[0]]
                }
            }
            EventBus.getDefault().post(successEvent)
        }
    }
}
