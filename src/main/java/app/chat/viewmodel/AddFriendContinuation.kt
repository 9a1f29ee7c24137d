/*
 * Suspend function object that sends the stored add-friend request through a newly created UserApi
 * service and returns the server's response unchanged.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.AddFriendReq

class AddFriendContinuation(val viewModel: ChatViewModel, val request: AddFriendReq) : suspend () -> BaseResponse<Any> {
  override suspend operator fun invoke(): BaseResponse<Any> {
    viewModel.repository
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    return api.addFriend(request)
  }
}
