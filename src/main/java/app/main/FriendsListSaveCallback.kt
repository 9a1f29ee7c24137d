package app.main

import base.RequestHelper
import app.billing.PurchaseState
import vip.weixiang.base.BaseResponse

class FriendsListSaveCallback : RequestHelper.ResponseCallback<List<*>> {
    /**
     * Unlike FriendsListCallback, this passes the list to saveSubscribes instead of assigning
     * tags.
     */
    override fun onSuccess(data: List<*>) {
        PurchaseState.getInstance().saveSubscribes(data)
    }

    override fun onError(baseResponse: BaseResponse<List<*>>) {}
    override fun onFailure() {}
}
