package app.chat.viewmodel

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.RemoveBlockReq

class RemoveBlockContinuation(val viewModel: ChatViewModel, val request: RemoveBlockReq) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    // A new UserApi service is created per invocation, and removeBlock's result is returned as-is.
    return api.removeBlock(request)
  }
}
