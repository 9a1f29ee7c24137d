/*
 * Holds one shared Play Billing client, its connection flag and a cache of product details keyed
 * by product id, and runs purchase queries, detail queries, acknowledgements and consumptions
 * through that client. queryProductDetails narrows the goods to codes not yet cached and queries
 * them only while connected. Its callback stores each result through cacheProductDetails with the
 * price of the goods it was queried for. acknowledgedOrder and consumeOrder hand each result to a
 * PurchaseResponseHandler, which reads the same cache back when reporting success. requestReview
 * runs the in-app review flow and does not touch billing state.
 */
package app.billing

import android.app.Activity
import app.dispatch.MultiCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.vo.QueryGoogleProductVo
import vip.weixiang.bean.vo.SkuDetailCache
import java.math.BigDecimal

class BillingManager {
    /**
     * Maps a product id to its details plus the price paid. A later store for the same id replaces
     * the earlier one, but queryProductDetails skips ids already present, so it never refreshes an
     * entry.
     */
    @JvmField
    val skuDetailCaches = LinkedHashMap<String, SkuDetailCache>()

    @JvmField
    val queryExecutor = MultiCallback(3)

    /**
     * BillingStateListener sets this true after an OK setup and false on disconnect; only
     * queryProductDetails checks it.
     */
    @JvmField
    var connected = false

    @JvmField
    var billingClient: BillingClient? = null

    /**
     * Does nothing while billingClient is null, and each call creates a new MultiCallback to
     * receive the results.
     */
    fun queryPurchases(productType: String) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient?.queryPurchasesAsync(
            queryPurchasesParams,
            MultiCallback(4)
        )
    }

    /**
     * Every product in the list gets the same price and subscription flag, and null or empty lists
     * add nothing.
     */
    fun cacheProductDetails(
        isSub: Boolean,
        price: BigDecimal?,
        productDetailsList: List<ProductDetails>?
    ) {
        if (productDetailsList.isNullOrEmpty()) {
            return
        }

        for (productDetails in productDetailsList) {
            val sku = productDetails.productId
            val cache = SkuDetailCache().apply {
                payAmount = price
                this.productDetails = productDetails
                isSubs = isSub
            }
            skuDetailCaches[sku] = cache
        }
    }

    fun queryProductDetails(productType: String?, goodsList: List<CoinGoods>?) {
        if (goodsList.isNullOrEmpty()) {
            return
        }

        val tempList = ArrayList<QueryGoogleProductVo>()
        for (goods in goodsList) {
            val code = goods.code
            val price = goods.price
            // Goods without a code or price are left out, and so are codes already cached. For
            // example, goods A (cached) and B (new) produce a query for B only, while two goods
            // sharing a new code are both kept.
            if (!code.isNullOrEmpty() && price != null && !skuDetailCaches.containsKey(code)) {
                tempList.add(QueryGoogleProductVo(code, price))
            }
        }

        // If the client is disconnected or missing, or no goods are left, nothing is queried and
        // nothing is cached.
        if (connected && billingClient != null && tempList.isNotEmpty()) {
            val productList = ArrayList<QueryProductDetailsParams.Product>(tempList.size)
            for (i in tempList) {
                val queryProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(i.productId)
                    .setProductType(productType)
                    .build()
                productList.add(queryProduct)
            }

            val detailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            // Each queried product is cached with the price of the goods it was queried for.
            billingClient!!.queryProductDetailsAsync(detailsParams) { _, productDetailsList ->
                for (i in tempList) {
                    // Each list is filtered to the details whose id matches this goods entry, so a
                    // product missing from the response adds nothing.
                    cacheProductDetails(productType == BillingClient.ProductType.SUBS, i.payAmount,
                        productDetailsList.filter { it.productId == i.productId })
                }
            }
        }
    }

    /** Subscriptions are acknowledged once the backend has verified the order. */
    fun acknowledgedOrder(purchase: Purchase) {
        // The handler takes the current time as its start, so the duration it logs covers only
        // this request.
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params,
            PurchaseResponseHandler(purchase.accountIdentifiers, System.currentTimeMillis(), purchase, this))
    }

    /** Other goods are consumed once the backend has verified the order, so they can be bought again. */
    fun consumeOrder(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Uses the same handler type as acknowledgement; a successful consume posts a pay event of
        // type 0 instead of 1.
        billingClient?.consumeAsync(params,
            PurchaseResponseHandler(purchase.accountIdentifiers, System.currentTimeMillis(), purchase, this))
    }

    object InstanceHolder {
        @JvmStatic
        fun get(): BillingManager {
            return BillingManager.instance
        }
    }

    companion object {
        /**
         * Created when the companion loads; getInstance and InstanceHolder.get both return this
         * one object.
         */
        @JvmField
        val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance

        /**
         * Has two asynchronous steps, requesting review info and then launching the flow with it;
         * if the request fails, the listener is never called.
         */
        @JvmStatic
        fun requestReview(activity: Activity, listener: ReviewFlowListener?) {
            val manager: ReviewManager = ReviewManagerFactory.create(activity)

            manager.requestReviewFlow().addOnCompleteListener { task ->
                // The listener is told on every completion of the shown flow, whatever its outcome.
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result).addOnCompleteListener { listener?.onSuccess() }
                }
            }
        }
    }

    interface ReviewFlowListener {
        fun onSuccess()
    }

    interface ProductDetailsCallback {
        fun onProductDetails(productDetails: ProductDetails)
    }
}
