/*
 * Callback that writes the fetched strong guide into PurchaseState.instance. Errors and failures
 * leave the previous value unchanged.
 */
package app.main

import app.billing.PurchaseState
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.StrongGuide

/** 强引导配置请求成功后保存到 [PurchaseState]。 */
class StrongGuideCallback : BaseViewModel.ResponseCallback<StrongGuide> {
    override fun onSuccess(data: StrongGuide) {
        PurchaseState.instance.strongGuide = data
    }
    override fun onError(data: BaseResponse<StrongGuide>) {}
    override fun onFailure() {}
}
