/*
 * Suspend function object that fetches user details through a fresh UploadRepository, passing a
 * null user id rather than a specific one.
 */
package app.chat.viewmodel

import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.base.BaseResponse
import app.upload.UploadRepository

class GetSelfUserInfoContinuation(val viewModel: ChatViewModel) : suspend () -> BaseResponse<UserDetail> {
  override suspend operator fun invoke(): BaseResponse<UserDetail> {
    viewModel.repository
    return UploadRepository().fetchUser(null)
  }
}
