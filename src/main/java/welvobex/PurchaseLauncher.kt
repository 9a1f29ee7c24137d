/*
 * Launches the Play Billing purchase screen for product details obtained from a query or from the
 * cache, tagging the purchase with the server order number as its account id. Each launch attempt
 * is bracketed by two BuyGoodsLogReq events posted on EventBus: launch_pay before it, and
 * launch_pay_resp after it with the billing response code. A missing order number or a
 * disconnected billing client ends the call early without either event.
 */
package welvobex

import app.billing.BillingManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.common.collect.ImmutableList

import org.greenrobot.eventbus.EventBus

import logging.Logger2

import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.ui.consumption.ConsumptionActivity

class PurchaseLauncher(private val orderNo: String?,
                       private val activity: ConsumptionActivity) :
    BillingManager.ProductDetailsCallback {

    /**
     * Callback method when product details are received; launches the billing flow
     * and logs the launch and its response.
     *
     * @param productDetails The details of the queried product.
     */
    override fun onProductDetails(productDetails: ProductDetails) {
        // Returns silently, unlike the disconnected case below, which shows a message.
        if (orderNo == null) return
        val manager = BillingManager.getInstance()
        // Both the manager flag and the client's own isReady must hold; a null client counts as
        // not ready.
        if (manager.connected && manager.billingClient?.isReady == true) {
            val startTime = System.currentTimeMillis()
            EventBus.getDefault().post(BuyGoodsLogReq().apply {
                event = "launch_pay"
                code = productDetails.productId
                orderId = orderNo
                durationTime = System.currentTimeMillis() - startTime
                result = ""
                resultCode = 0L
            })
            // Stays ERROR when no flow is launched, so the response log and the failure message
            // still report the attempt.
            var responseCode = BillingClient.BillingResponseCode.ERROR
            val params: BillingFlowParams? =
                if (productDetails.productType == BillingClient.ProductType.SUBS) {
                    val offers = productDetails.subscriptionOfferDetails
                    if (offers == null || offers.isEmpty()) {
                        // Without an offer the flow is not launched and the error code is reported
                        null
                    } else {
                        // Only the first offer is used; for example, a subscription with three
                        // offers is always bought with the token of offers[0].
                        val offerToken = offers[0].offerToken
                        BillingFlowParams.newBuilder().setObfuscatedAccountId(orderNo)
                            .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails).setOfferToken(offerToken).build())).build()
                    }
                } else {
                    // In-app products need no offer token.
                    BillingFlowParams.newBuilder().setObfuscatedAccountId(orderNo)
                        .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails).build())).build()
                }
            if (params != null) {
                val billingResult = manager.billingClient!!.launchBillingFlow(activity, params)
                responseCode = billingResult.responseCode
            }
            EventBus.getDefault().post(BuyGoodsLogReq().apply {
                event = "launch_pay_resp"
                code = productDetails.productId
                orderId = orderNo
                durationTime = System.currentTimeMillis() - startTime
                result = ""
                resultCode = responseCode.toLong()
            })
            // Any code other than OK, including a user cancellation, shows the failure message.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                Logger2.show("Failed to call up payment")
            }
            return
        }
        Logger2.show("Google Pay is not connected")
    }
}
