/*
 * Suspend function object that passes the stored unfriend request to removeFriend on a newly
 * created UserApi service and returns the response.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.UnFriendReq

class UnFriendContinuation(val viewModel: ChatViewModel, val request: UnFriendReq) : suspend () -> BaseResponse<Any> {
  override suspend operator fun invoke(): BaseResponse<Any> {
    viewModel.repository
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    return api.removeFriend(request)
  }
}
