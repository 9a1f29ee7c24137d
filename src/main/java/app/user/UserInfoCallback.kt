/*
 * Callback that saves a successfully fetched user detail into UserManager and ignores both error
 * responses and failures.
 */
package app.user

import app.billing.UserManager
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

class UserInfoCallback : BaseViewModel.ResponseCallback<UserDetail> {
    override fun onError(data: BaseResponse<UserDetail>) {}

    override fun onSuccess(data: UserDetail) {
        UserManager.Holder.INSTANCE.updateDetail(data)
    }

    override fun onFailure() {}
}
