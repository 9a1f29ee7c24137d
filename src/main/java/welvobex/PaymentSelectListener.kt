/*
 * Handles the user's choice in the payment dialog for one coin goods item. The chosen Payment is
 * stored on the activity, where ConsumptionObserver later reads it when a recharge result arrives.
 * A "PP" channel logs a create_order event and sends a Paypal request through the view model,
 * while any other channel starts a recharge order.
 */
package welvobex

import app.billing.UserManager

import dialog.PaymentDialog

import java.util.UUID

import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.coin.CoinPaypalReq
import vip.weixiang.bean.vo.Payment
import vip.weixiang.ui.consumption.ConsumptionActivity

class PaymentSelectListener(private val activity: ConsumptionActivity,
                            private val goods: CoinGoods) :
        PaymentDialog.PaymentListener {

    /**
     * Called when a payment method is selected.
     *
     * @param payment The selected payment method.
     */
    override fun onSelected(payment: Payment) {
        // Set before branching so both paths leave the selection on the activity.
        activity.payment = payment
        //Paypal payment
        if (payment.payChannel == "PP") {
            val viewModel = activity.viewModel
            // goods.code and activity.entry must be non-null here, or the !! throws.
            val goodsCode = goods.code!!
            val entry = activity.entry!!
            val source = activity.source
            val startTime = System.currentTimeMillis()
            BaseApplication.startTime = startTime
            val uuid = UUID.randomUUID().toString()
            // The same uuid and startTime are kept on BaseApplication, put into the log below and
            // passed to PaypalCallback.
            BaseApplication.deviceToken = uuid
            viewModel.uploadBuyGoodsLog(
                BuyGoodsLogReq().apply {
                    event = "create_order"
                    code = goodsCode
                    this.uuid = uuid
                    orderId = ""
                    durationTime = 0L
                    result = ""
                    resultCode = 0L
                }
            )
            val paypalReq = CoinPaypalReq().apply {
                this.entry = entry
                this.goodsCode = goodsCode
                isApp = true
                this.source = source
                userId = UserManager.Holder.INSTANCE.getUserId2()
            }
            viewModel.request(
                { PaypalCoroutine(viewModel, paypalReq)() }, viewModel.paypalResult,
                PaypalCallback(goodsCode, uuid, startTime, viewModel), true
            )
        } else {
            // Other payment channels go through a recharge order
            val viewModel = activity.viewModel
            val goodsCode = goods.code!!
            // payChannel must be non-null on this path as well, unlike the Paypal path, which only
            // compares it.
            val payChannel = payment.payChannel!!
            val entry = activity.entry!!
            viewModel.recharge(
                goodsCode, payChannel,
                entry, activity.source
            )
        }
    }
}
