package com.facebook.login

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import java.math.BigDecimal

/**
 * Product details answer for one recharge order: the details are cached with the order's amount,
 * then the first product goes on to the billing flow.
 */
class RechargeProductDetailsListener(
    private val manager: BillingManager,
    private val productType: String,
    private val payAmount: BigDecimal?,
    private val listener: BillingManager.ProductDetailsCallback
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        manager.cacheProductDetails(productType == BillingClient.ProductType.SUBS, payAmount, productDetailsList)
        // An empty answer launches nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            listener.onProductDetails(productDetailsList[0])
        }
    }
}
