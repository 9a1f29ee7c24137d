/*
 * Records the result of creating a PayPal order, in the same way RechargeCallback records a
 * recharge order. Success logs create_order_resp with the order number, the time since startTime
 * and a timestamp. A server error logs its message and code with no order id and sets the loading
 * flag, and a failed call only sets the loading flag.
 */
package welvobex

import app.ui.base.BaseViewModel.ResponseCallback
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CoinPaypalResult
import vip.weixiang.bean.req.BuyGoodsLogReq

internal class PaypalCallback(
    private val goodsCode: String,
    private val uuid: String,
    private val startTime: Long,
    private val viewModel: ConsumptionViewModel
) : ResponseCallback<CoinPaypalResult> {
    override fun onSuccess(data: CoinPaypalResult) {
        viewModel.uploadBuyGoodsLog(
            BuyGoodsLogReq().apply {
                event = "create_order_resp"
                code = goodsCode
                this.uuid = uuid
                orderId = data.orderNo
                // Example: a startTime of 5000 and a response at 5200 give a durationTime of 200.
                durationTime = System.currentTimeMillis() - startTime
                this.result = "success"
                resultCode = 0
                tm = System.currentTimeMillis()
            }
        )
    }

    override fun onError(data: BaseResponse<CoinPaypalResult>) {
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

    override fun onFailure() {
        viewModel.loading.value = true
    }
}
