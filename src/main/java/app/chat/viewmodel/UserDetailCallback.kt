/*
 * On success, stores the received user detail in the shared UserManager instance; error responses
 * and failures are ignored, so nothing changes in those cases.
 */
package app.chat.viewmodel

import app.billing.UserManager
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserDetail

class UserDetailCallback : BaseViewModel.ResponseCallback<UserDetail> {
  override fun onSuccess(data: UserDetail) {
    UserManager.Holder.INSTANCE.updateDetail(data)
  }

  override fun onError(data: BaseResponse<UserDetail>) {
  }

  override fun onFailure() {
  }
}
