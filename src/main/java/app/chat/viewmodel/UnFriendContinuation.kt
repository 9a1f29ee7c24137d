package app.chat.viewmodel

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.UnFriendReq

class UnFriendContinuation(val viewModel: ChatViewModel, val request: UnFriendReq) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    // Sends the UnFriendReq through removeFriend and returns its response untyped to the caller.
    return api.removeFriend(request)
  }
}
