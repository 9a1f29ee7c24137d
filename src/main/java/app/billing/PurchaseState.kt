/*
 * Holds the purchase configuration as one shared mutable object, reached through instance,
 * getInstance(), get() or PurchaseStateHolder.get(), which all return that same object.
 * saveSubscribes stores the subscription list and asks BillingManager to query product details for
 * it. buildGoods turns the first subscription into the goods to buy.
 */
package app.billing

import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.PayChannel
import vip.weixiang.bean.repo.StrongGuide
import vip.weixiang.bean.repo.Subscribe

class PurchaseState {
    var remark: String? = null
    var strongGuide: StrongGuide? = null
    var payChannel: PayChannel? = null
    var subscribes: List<Subscribe>? = null
    var status: Int? = null
    var coinGoods: List<CoinGoods>? = null
    var tags: List<String>? = null
    var expireTime: Long? = null

    fun hasSubscribes(): Boolean {
        return subscribes != null && subscribes!!.isNotEmpty()
    }

    /**
     * Returns the time left until expireTime, or -1 when it is unset or already reached. Example:
     * an expireTime 5000 ms ahead gives about 5000.
     */
    fun remainingMillis(): Long {
        val expireAt = expireTime
        return if (expireAt == null || expireAt <= System.currentTimeMillis()) {
            -1L
        } else {
            expireAt - System.currentTimeMillis()
        }
    }

    fun saveSubscribes(subscribeList: List<Subscribe>?) {
        subscribes = subscribeList
        val billingManager = BillingManager.getInstance()
        // A null or empty list is still stored but starts no product query.
        if (subscribeList != null && subscribeList.isNotEmpty()) {
            val goodsList = ArrayList<CoinGoods>(subscribeList.size)
            for (subscribe in subscribeList) {
                val goods = CoinGoods()
                goods.code = subscribe.code
                goods.price = subscribe.price
                goodsList.add(goods)
            }
            // Each goods entry in the query carries only the code and the price.
            billingManager.queryProductDetails("subs", goodsList)
        }
    }

    fun buildGoods(): CoinGoods {
        val goods = CoinGoods()
        if (hasSubscribes()) {
            // Only the first subscription is used; any later ones are ignored here.
            val subscribe = subscribes!![0]
            goods.goodsType = 1
            goods.code = subscribe.code
            goods.price = subscribe.price
            goods.priceRupee = subscribe.priceRupee
        } else {
            // Without subscriptions, only the type and the fixed code are set.
            goods.goodsType = 1
            goods.code = "01"
        }
        return goods
    }

    companion object {
        /**
         * One shared instance, created with the class on first access.
         */
        @JvmField
        val instance = PurchaseState()

        @JvmStatic
        fun getInstance(): PurchaseState = instance

        @JvmStatic
        fun get(): PurchaseState = instance
    }

    object PurchaseStateHolder {
        fun get(): PurchaseState {
            return instance
        }
    }
}
