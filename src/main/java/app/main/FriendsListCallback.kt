package app.main

import base.RequestHelper
import app.billing.PurchaseState
import vip.weixiang.base.BaseResponse

class FriendsListCallback : RequestHelper.ResponseCallback<List<*>> {
    /**
     * Replaces the PurchaseState tags with the raw list; errors leave the existing tags in place.
     */
    override fun onSuccess(data: List<*>) {
        PurchaseState.getInstance().tags = data
    }

    override fun onError(baseResponse: BaseResponse<List<*>>) {}
    override fun onFailure() {}
}
