/*
 * Callback that writes a fetched pay channel into PurchaseState.instance. Errors and failures
 * leave the previous value in place.
 */
package app.main

import app.billing.PurchaseState
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.PayChannel

/** 支付渠道请求成功后保存到 [PurchaseState]。 */
class PayChannelCallback : BaseViewModel.ResponseCallback<PayChannel> {
    override fun onSuccess(data: PayChannel) {
        PurchaseState.instance.payChannel = data
    }
    override fun onError(data: BaseResponse<PayChannel>) {}
    override fun onFailure() {}
}
