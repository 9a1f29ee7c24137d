package welvobex

import dialog.GiftDialog

import vip.weixiang.bean.repo.Gift
import vip.weixiang.ui.consumption.ConsumptionActivity

class GiftSelectListener(private val activity: ConsumptionActivity) :
    GiftDialog.GiftListener {

    /**
     * Sets the chatting entry and reloads the goods list.
     */
    override fun onChat() {
        val a = activity
        // An intoType of 1 gives the "im" entry; null or any other value gives "chatting".
        a.entry = if (a.intoType == null || a.intoType != 1) {
            "chatting"
        } else {
            "im"
        }
        activity.viewModel.getGoodsList()
    }

    /**
     * Called when a gift is selected.
     *
     * @param gift The selected gift.
     */
    override fun onGiftSelected(gift: Gift) {
        gift.code?.let {
            val a = activity
            a.giftCode = it
            // Gifts without a code are ignored. Quantity is always 1, and isSendIm must already be
            // set or this throws.
            a.sendGift(it, 1, false, a.isSendIm!!)
        }
    }

    /**
     * Sets the chatting gift entry and reloads the goods list.
     */
    override fun onChatGift() {
        val a = activity
        a.entry = if (a.intoType == null || a.intoType != 1) {
            "chatting_gift"
        } else {
            "im_gift"
        }
        activity.viewModel.getGoodsList()
    }
}
