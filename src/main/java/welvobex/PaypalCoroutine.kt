/*
 * Suspend function object that creates a PayPal order from req through the view model's coinRepo.
 */
package welvobex

import vip.weixiang.bean.req.coin.CoinPaypalReq

internal class PaypalCoroutine(
    private val viewModel: ConsumptionViewModel,
    private val req: CoinPaypalReq
) {
    suspend operator fun invoke() = viewModel.coinRepo.createPaypalOrder(req)
}
