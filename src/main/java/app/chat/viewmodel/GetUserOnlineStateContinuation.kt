/*
 * Suspend function object that calls getImToken on a newly created UserApi service with the stored
 * user id and returns its String response.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import api.UserApi
import app.ui.base.ApiServiceFactory

class GetUserOnlineStateContinuation(val viewModel: ChatViewModel, val userId: String) : suspend () -> BaseResponse<String> {
  override suspend operator fun invoke(): BaseResponse<String> {
    viewModel.repository
    val api: UserApi = ApiServiceFactory.createService(UserApi::class.java)
    return api.getImToken(userId)
  }
}
