package app.chat.viewmodel

import app.upload.UploadRepository
import vip.weixiang.bean.req.user.AddBlockReq

class UserReportContinuation(val viewModel: ChatViewModel, val request: AddBlockReq) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    // The AddBlockReq goes to UploadRepository.addBlock, and its result becomes this call's value.
    return UploadRepository().addBlock(request)
  }
}
