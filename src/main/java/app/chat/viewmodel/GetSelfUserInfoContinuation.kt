package app.chat.viewmodel

import app.upload.UploadRepository

class GetSelfUserInfoContinuation(val viewModel: ChatViewModel) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.getRepository()
    // A null id is passed here, where GetUserInfoContinuation passes a userId.
    return UploadRepository().fetchUser(null)
  }
}
