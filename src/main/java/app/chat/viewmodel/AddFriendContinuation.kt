package app.chat.viewmodel

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.AddFriendReq

/**
 * Builds a UserApi service on every call and returns addFriend's result unchanged.
 */
class AddFriendContinuation(val viewModel: ChatViewModel, val request: AddFriendReq) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    return api.addFriend(request)
  }
}
