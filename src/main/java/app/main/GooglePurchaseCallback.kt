/*
 * Handles the server's reply to a Google purchase verification. Both success and error upload a
 * verify_order_resp log with the order number and the milliseconds elapsed since startTime. On
 * success it then acknowledges or consumes the purchase and, while the first-recharge flag is set,
 * starts a review flow.
 */
package app.main

import app.billing.BillingManager
import app.ui.base.BaseViewModel
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ActivityUtils
import util.AppPrefs
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.coin.GooglePayReq

/** Google 订单校验回调：上报校验日志，确认或消耗订单，首充后调起评价流程。 */
class GooglePurchaseCallback(
    private val request: GooglePayReq,
    private val startTime: Long,
    private val viewModel: MainViewModel,
    private val purchase: Purchase,
) : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        viewModel.buyGoodsLogUpload(
            BuyGoodsLogReq().apply {
                event = "verify_order_resp"
                code = ""
                orderId = request.orderNo
                durationTime = System.currentTimeMillis() - startTime
                result = ""
                resultCode = 0L
            },
        )
        // 订阅商品做确认，其余商品做消耗
        val productId = purchase.products.firstOrNull()
        // A purchase with no products is neither acknowledged nor consumed, and one without cached
        // SKU details is consumed.
        if (productId != null) {
            val isSubs = BillingManager.instance.skuDetailCaches[productId]?.isSubs == true
            if (isSubs) BillingManager.instance.acknowledgedOrder(purchase)
            else BillingManager.instance.consumeOrder(purchase)
        }
        // 首充后调起评价流程，成功则清除首充标记
        if (AppPrefs.getBoolean("app_first_recharge_flag", true)) {
            BillingManager.requestReview(
                ActivityUtils.getTopActivity(),
                object : BillingManager.ReviewFlowListener {
                    override fun onSuccess() {
                        AppPrefs.putBoolean("app_first_recharge_flag", false)
                    }
                },
            )
        }
    }
    override fun onError(data: BaseResponse<Any>) {
        viewModel.buyGoodsLogUpload(
            BuyGoodsLogReq().apply {
                event = "verify_order_resp"
                code = ""
                orderId = request.orderNo
                durationTime = System.currentTimeMillis() - startTime
                result = data.msg
                // The success log carries resultCode 0, while this log carries the server's
                // message and code.
                resultCode = data.code.toLong()
            },
        )
    }
    override fun onFailure() {}
}
