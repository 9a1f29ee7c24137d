package app.chat.viewmodel

import app.upload.UploadRepository

class GetUserInfoContinuation(val viewModel: ChatViewModel, val userId: String) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    // Goes through UploadRepository rather than a newly created API service.
    return UploadRepository().fetchUser(userId)
  }
}
