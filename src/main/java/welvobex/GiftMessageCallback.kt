/*
 * After a gift is given, optionally notifies the recipient through a RongIM private message. When
 * shouldNotify is true, a JSON body with the gift code and both users' nicknames becomes a "gift"
 * SingleJsonMsg from the current user to req.recipientUserId. The same JSON string is passed as
 * the push content and the push data, and SendMessageCallback discards the send result.
 */
package welvobex

import app.ui.base.BaseViewModel.ResponseCallback
import app.billing.UserManager
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.json.JSONObject
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.GiveUserGiftResult
import vip.weixiang.bean.req.user.GiveUserGiftReq
import vip.weixiang.rongcloud.SingleJsonMsg

internal class GiftMessageCallback(
    private val shouldNotify: Boolean,
    private val req: GiveUserGiftReq,
    private val viewModel: ConsumptionViewModel
) : ResponseCallback<GiveUserGiftResult> {
    override fun onSuccess(data: GiveUserGiftResult) {
        if (shouldNotify) {
            val currentUser = UserManager.Holder.INSTANCE
            val user = currentUser.getUser()
            val senderUserId = currentUser.getUserId()
            val targetUserId = req.recipientUserId
            val messageBody =
                try {
                    JSONObject().apply {
                        put("giftCode", req.giftCode)
                        put("fromUserName", user.nickname)
                        put("toUserName", req.recipientNickName)
                    }
                } catch (e: Exception) {
                    // If building the JSON throws, the callback returns and no message is sent.
                    return
                }.toString()
            val singleMsg = SingleJsonMsg.obtain(messageBody, "gift", senderUserId, targetUserId, "")
            val message = Message.obtain(targetUserId, Conversation.ConversationType.PRIVATE, singleMsg)
            message.setExtra("https://pics4.baidu.com/feed/43a7d933c895d143f00adfb482b30d0e5baf07fc.jpeg@f_auto?token=fdacc79a98e83bdfe5ab4f68ffe92f35")
            RongIM.getInstance().sendMessage(message, messageBody, messageBody, SendMessageCallback())
        }
    }

    /**
     * Errors and failures only set the loading flag; no message is sent.
     */
    override fun onError(data: BaseResponse<GiveUserGiftResult>) {
        viewModel.loading.value = true
    }

    override fun onFailure() {
        viewModel.loading.value = true
    }
}
