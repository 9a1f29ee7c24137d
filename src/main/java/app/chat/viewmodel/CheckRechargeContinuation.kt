package app.chat.viewmodel

import api.CoinApi
import app.ui.base.ApiServiceFactory

class CheckRechargeContinuation(val viewModel: ChatViewModel, val orderID: String) : suspend () -> Any? {
  override suspend operator fun invoke(): Any? {
    viewModel.chatRepository
    val api: CoinApi = ApiServiceFactory.createService(CoinApi::class.java)
    // The order ID goes to checkInvitation, and its response is returned untyped.
    return api.checkInvitation(orderID)
  }
}
