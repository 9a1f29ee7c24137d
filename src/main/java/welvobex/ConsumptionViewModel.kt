/*
 * Loads purchasable coin goods and starts coin recharge orders, logging each order attempt.
 * getGoodsList shows goods cached in PurchaseState at once, then fetches the list for the "GP"
 * channel and refreshes the cache and the billing product details. recharge writes a create_order
 * log entry, sends the recharge request and lets RechargeCallback write the matching
 * create_order_resp entry with the same uuid and the elapsed time. The LiveData fields are the
 * state that screens observe, and the callback and coroutine classes in this package reach into
 * this view model's repositories and its loading field.
 */
package welvobex

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.CoinApi
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseViewModel
import app.ui.base.BaseViewModel.ResponseCallback
import app.billing.BillingManager
import app.billing.PurchaseState
import app.upload.BannerRepository
import app.upload.ChatRepository
import app.upload.RankRepository
import app.upload.UploadRepository
import java.util.UUID
import vip.weixiang.base.BaseApplication
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.CoinPaypalResult
import vip.weixiang.bean.repo.CoinRechargeResult
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.GiveUserGiftResult
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.coin.CoinRechargeReq
import vip.weixiang.bean.req.coin.GetGoodsListReq

class ConsumptionViewModel : BaseViewModel<RankRepository>() {
    /**
     * Its createPaypalOrder call is used by PaypalCoroutine.
     */
    val coinRepo = ChatRepository()
    /**
     * Every buy-goods log upload made through uploadBuyGoodsLog goes to this repository.
     */
    val buyLogRepo = BannerRepository()
    val giftRepo = UploadRepository() // used for gifts
    /**
     * Every error and failure callback in this package sets this to true; nothing here sets it to
     * false.
     */
    val loading = MutableLiveData<Boolean>()
    val gifts = MutableLiveData<List<Gift>>()
    val goodsList = MutableLiveData<List<CoinGoods>>()
    val rechargeResult = MutableLiveData<CoinRechargeResult>()
    val paypalResult = MutableLiveData<CoinPaypalResult>()
    val giveGiftResult = MutableLiveData<GiveUserGiftResult>()
    val giveGiftStatus = MutableLiveData<GiveUserGiftResult>()

    fun getGoodsList() {
        // Example: with three cached goods, they show at once, the response is not pushed to
        // goodsList, and onSuccess still replaces the cache for the next call.
        val purchaseState = PurchaseState.instance
        val localGoods = purchaseState.coinGoods ?: emptyList()
        if (localGoods.isNotEmpty()) {
            goodsList.value = localGoods
        }
        val request = GetGoodsListReq().apply { payChannel = "GP" }
        // Cached goods are already shown, so the response only feeds the live data when nothing was cached.
        request(
            block = { ApiServiceFactory.createService(CoinApi::class.java).getGoodsList(request) },
            liveData = if (localGoods.isEmpty()) goodsList else null,
            callback = object : ResponseCallback<List<CoinGoods>> {
                override fun onSuccess(data: List<CoinGoods>) {
                    PurchaseState.instance.coinGoods = data
                    // Product details are queried as in-app items for each list the server
                    // returns.
                    BillingManager.instance.queryProductDetails("inapp", data)
                }

                override fun onError(data: BaseResponse<List<CoinGoods>>) {
                    loading.value = true
                }

                override fun onFailure() {
                    loading.value = true
                }
            }
        )
    }

    fun recharge(goodsCode: String, payChannel: String, entry: String, source: String?) {
        BaseApplication.startTime = System.currentTimeMillis()
        // A local copy keeps this order's duration correct even if another recharge overwrites the
        // shared start time before the response arrives.
        val startTime = BaseApplication.startTime
        // The same uuid links the create_order entry with its create_order_resp entry.
        val uuid = UUID.randomUUID().toString()
        BaseApplication.deviceToken = uuid
        // This entry is logged before the order exists, so the order id is empty and the duration
        // is zero.
        uploadBuyGoodsLog(
            BuyGoodsLogReq().apply {
                event = "create_order"
                code = goodsCode
                this.uuid = uuid
                orderId = ""
                durationTime = 0
                result = ""
                resultCode = 0
            }
        )
        val rechargeReq = CoinRechargeReq().apply {
            this.entry = entry
            this.goodsCode = goodsCode
            this.payChannel = payChannel
            this.source = source
        }
        Log.d("TAG-kk", "recharge: entry--> $entry")
        request(
            block = { ApiServiceFactory.createService(CoinApi::class.java).createCoinRecharge(rechargeReq) },
            liveData = rechargeResult,
            showLoading = true,
            callback = RechargeCallback(goodsCode, uuid, startTime, this)
        )
    }

    /**
     * No live data or callback is passed, so the upload's outcome goes unused here.
     */
    fun uploadBuyGoodsLog(req: BuyGoodsLogReq) {
        request(
            block = { buyLogRepo.uploadBuyGoodsLog(req) }
        )
    }

    /**
     * Example: an order sent at 1000 ms that succeeds at 1350 ms logs durationTime 350 with the
     * server's orderNo.
     */
    private class RechargeCallback(
        private val goodsCode: String,
        private val uuid: String,
        private val startTime: Long,
        private val viewModel: ConsumptionViewModel
    ) : ResponseCallback<CoinRechargeResult> {
        override fun onSuccess(data: CoinRechargeResult) {
            viewModel.uploadBuyGoodsLog(
                BuyGoodsLogReq().apply {
                    event = "create_order_resp"
                    code = goodsCode
                    this.uuid = uuid
                    orderId = data.orderNo
                    durationTime = System.currentTimeMillis() - startTime
                    this.result = "success"
                    resultCode = 0
                    tm = System.currentTimeMillis()
                }
            )
        }

        /**
         * On a server-side rejection, the log carries the response message and code instead of an
         * order number.
         */
        override fun onError(data: BaseResponse<CoinRechargeResult>) {
            viewModel.uploadBuyGoodsLog(
                BuyGoodsLogReq().apply {
                    event = "create_order_resp"
                    code = goodsCode
                    this.uuid = uuid
                    orderId = ""
                    durationTime = System.currentTimeMillis() - startTime
                    result = data.msg
                    resultCode = data.code.toLong()
                }
            )
            viewModel.loading.value = true
        }

        /**
         * A failed call writes no log entry.
         */
        override fun onFailure() {
            viewModel.loading.value = true
        }
    }
}
