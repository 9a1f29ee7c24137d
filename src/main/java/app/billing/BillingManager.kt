package app.billing

import android.app.Activity
import app.collect.CollectionUtil
import app.dispatch.MultiCallback
import app.reflect.LazyFactory
import app.reflect.LazyValue
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import v4.DispatchListener
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.vo.QueryGoogleProductVo
import vip.weixiang.bean.vo.SkuDetailCache
import java.math.BigDecimal

/**
 * Keeps product details cached by product id, plus the billing connection state that
 * BillingStateListener flips.
 */
class BillingManager {
    @JvmField
    val skuDetailCaches = LinkedHashMap<String, SkuDetailCache>()

    @JvmField
    val queryExecutor = MultiCallback(3)

    @JvmField
    var connected = false

    @JvmField
    var billingClient: BillingClient? = null

    fun queryPurchases(productType: String) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        // Does nothing while billingClient is null.
        billingClient?.queryPurchasesAsync(
            queryPurchasesParams,
            MultiCallback(4)
        )
    }

    fun cacheProductDetails(
        isSub: Boolean,
        price: BigDecimal?,
        productDetailsList: List<ProductDetails>?
    ) {
        // A null or empty list leaves the cache untouched.
        if (productDetailsList.isNullOrEmpty()) {
            return
        }

        for (productDetails in productDetailsList) {
            val sku = productDetails.productId
            val cache = SkuDetailCache().apply {
                // The same price is stored for every product in this list. A repeated productId
                // overwrites the earlier entry but keeps its original position in the
                // LinkedHashMap.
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
            // Goods with a blank code, no price, or an already cached code are skipped, so each
            // product is queried only until it is cached.
            if (!code.isNullOrEmpty() && price != null && !skuDetailCaches.containsKey(code)) {
                tempList.add(QueryGoogleProductVo(code, price))
            }
        }

        // Nothing is queried while disconnected or when every good was filtered out. Such calls
        // are dropped, not queued.
        if (connected && billingClient != null && tempList.isNotEmpty()) {
            val productList = ArrayList<QueryProductDetailsParams.Product>(CollectionUtil.capacityOf(tempList))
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

            val detailsCallback = DispatchListener(tempList, this, productType)
            billingClient!!.queryProductDetailsAsync(detailsParams, detailsCallback)
        }
    }

    object InstanceHolder {
        @JvmStatic
        fun get(): BillingManager {
            // Every caller shares the one lazily created instance.
            return BillingManager.instance.value
        }
    }

    companion object {
        @JvmField
        val instance: LazyValue<BillingManager> = LazyFactory.create { BillingManager() }

        @JvmStatic
        fun requestReview(activity: Activity, listener: ReviewFlowListener?) {
            val manager: ReviewManager = ReviewManagerFactory.create(activity)

            // The request result is handled asynchronously by the completion listener, so this
            // returns before any review is shown.
            manager.requestReviewFlow().addOnCompleteListener(DispatchListener(manager, activity, listener))
        }
    }

    interface ReviewFlowListener {
        fun onSuccess()
    }

    interface ProductDetailsCallback {
        fun onProductDetails(productDetails: ProductDetails)
    }
}
