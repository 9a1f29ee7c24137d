/*
 * Stores a successful list of string IDs as tags on the purchase state singleton; errors and
 * failures are ignored.
 */
package app.main

import app.ui.base.BaseViewModel
import app.billing.PurchaseState
import vip.weixiang.base.BaseResponse

class FriendsListCallback : BaseViewModel.ResponseCallback<List<String>> {
    override fun onSuccess(data: List<String>) {
        PurchaseState.getInstance().tags = data
    }

    override fun onError(baseResponse: BaseResponse<List<String>>) {}
    override fun onFailure() {}
}
