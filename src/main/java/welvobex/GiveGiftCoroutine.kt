/*
 * Suspend function object that gives the gift in req through the view model's giftRepo.
 */
package welvobex

import vip.weixiang.bean.req.user.GiveUserGiftReq

internal class GiveGiftCoroutine(
    private val viewModel: ConsumptionViewModel,
    private val req: GiveUserGiftReq
) {
    suspend operator fun invoke() = viewModel.giftRepo.giveGift(req)
}
