/*
 * Keeps the user manager's stored detail current when a user-detail request succeeds. Failures and
 * error responses are ignored and leave the stored detail unchanged.
 */
package app.editprofile

import app.billing.UserManager
import app.ui.base.BaseViewModel.ResponseCallback
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

class UserDetailCallback : ResponseCallback<UserDetail> {
    override fun onFailure() {
        //ignore
    }

    override fun onError(data: BaseResponse<UserDetail>) {
        //ignore
    }

    override fun onSuccess(data: UserDetail) {
        UserManager.Holder.INSTANCE.updateDetail(data)
    }
}
