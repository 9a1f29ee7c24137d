/*
 * Keeps BillingManager's connected flag in step with the billing service connection and, after a
 * successful setup, queries owned one-time and subscription purchases.
 */
package app.billing

import logging.Logger2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingStateListener(@JvmField val billingManager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Logger2.log("\u8c37\u6b4c\u670d\u52a1\u8fde\u63a5\u6210\u529f")
            billingManager.connected = true
            // Both queries run only after an OK setup, and a setup with any other response code
            // leaves connected unchanged.
            billingManager.queryPurchases(BillingClient.ProductType.INAPP)
            billingManager.queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger2.log("\u8c37\u6b4c\u670d\u52a1\u8fde\u63a5\u5931\u8d25")
        billingManager.connected = false
    }
}
