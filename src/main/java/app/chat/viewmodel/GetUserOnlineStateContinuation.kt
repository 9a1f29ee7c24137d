package app.chat.viewmodel

import api.UserApi
import app.ui.base.ApiServiceFactory

class GetUserOnlineStateContinuation(val viewModel: ChatViewModel, val userId: String) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    // The userId goes to getImToken, and its untyped result is returned unchanged.
    return api.getImToken(userId)
  }
}
