/*
 * Suspend function object that sends the stored remove-block request through a UserApi service
 * created on each invocation and returns the untyped response unchanged.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.RemoveBlockReq

class RemoveBlockContinuation(val viewModel: ChatViewModel, val request: RemoveBlockReq) : suspend () -> BaseResponse<Any> {
  override suspend operator fun invoke(): BaseResponse<Any> {
    viewModel.repository
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    return api.removeBlock(request)
  }
}
