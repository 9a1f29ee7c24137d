/*
 * Passes a successful subscription list to the purchase state singleton for saving; the error and
 * failure callbacks do nothing.
 */
package app.main

import app.ui.base.BaseViewModel
import app.billing.PurchaseState
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.Subscribe

class FriendsListSaveCallback : BaseViewModel.ResponseCallback<List<Subscribe>> {
    override fun onSuccess(data: List<Subscribe>) {
        PurchaseState.getInstance().saveSubscribes(data)
    }

    override fun onError(baseResponse: BaseResponse<List<Subscribe>>) {}
    override fun onFailure() {}
}
