package app.user

import app.billing.CurrentUser
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

/**
 * Stores a successful user detail in CurrentUser; errors and failures are ignored.
 */
class UserInfoCallback : BaseViewModel.ResponseCallback<UserDetail> {
    override fun onError(data: BaseResponse) {}

    override fun onSuccess(data: UserDetail) {
        CurrentUser.updateDetail(data)
    }

    override fun onFailure() {}
}
