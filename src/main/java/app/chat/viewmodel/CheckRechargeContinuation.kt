/*
 * Suspend function object that, when invoked, asks a new CoinApi service's checkInvitation
 * endpoint about the stored order id and returns the Boolean response.
 */
package app.chat.viewmodel

import vip.weixiang.base.BaseResponse
import api.CoinApi
import app.ui.base.ApiServiceFactory

class CheckRechargeContinuation(val viewModel: ChatViewModel, val orderID: String) : suspend () -> BaseResponse<Boolean> {
  override suspend operator fun invoke(): BaseResponse<Boolean> {
    viewModel.chatRepository
    val api: CoinApi = ApiServiceFactory.createService(CoinApi::class.java)
    return api.checkInvitation(orderID)
  }
}
