/*
 * Suspend function object that submits the stored AddBlockReq through a new UploadRepository's
 * addBlock and returns its response.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import app.upload.UploadRepository
import vip.weixiang.bean.req.user.AddBlockReq

class UserReportContinuation(val viewModel: ChatViewModel, val request: AddBlockReq) : suspend () -> BaseResponse<Any> {
  override suspend operator fun invoke(): BaseResponse<Any> {
    viewModel.repository
    return UploadRepository().addBlock(request)
  }
}
