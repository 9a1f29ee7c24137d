/*
 * Suspend function object that fetches the details of the stored user id through a fresh
 * UploadRepository and returns that response as is.
 */
package app.chat.viewmodel

import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.base.BaseResponse
import app.upload.UploadRepository

class GetUserInfoContinuation(val viewModel: ChatViewModel, val userId: String) : suspend () -> BaseResponse<UserDetail> {
  override suspend operator fun invoke(): BaseResponse<UserDetail> {
    viewModel.repository
    return UploadRepository().fetchUser(userId)
  }
}
