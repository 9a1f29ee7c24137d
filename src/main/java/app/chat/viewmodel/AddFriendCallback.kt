/*
 * Handles the result of an add-friend request: a true result posts the stored user id to the view
 * model's friendAddedLiveData, while false results, errors and failures are ignored.
 */
package app.chat.viewmodel

import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse

class AddFriendCallback(val viewModel: ChatViewModel, val userId: String) : BaseViewModel.ResponseCallback<Boolean> {
  override fun onSuccess(data: Boolean) {
    if (data) {
      viewModel.friendAddedLiveData.postValue(userId)
    }
  }

  override fun onError(data: BaseResponse<Boolean>) {
  }

  override fun onFailure() {
  }
}
