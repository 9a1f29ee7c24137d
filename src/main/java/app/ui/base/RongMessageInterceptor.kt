/*
 * Plugs into the IM kit's message hooks; only the sent and received hooks act, and a true result
 * intercepts the message. After each send it posts SendImEvent and, for users still under the IM
 * limit, may ask for an IM session with the target. Incoming messages from blocked senders or of
 * certain custom kinds are consumed and have their unread status cleared. Other messages are
 * passed on, with their conversation marked read in the background unless
 * BaseApplication.isRecentUnretrieved holds.
 */
package app.ui.base

import anchorpage.AnchorHomeFragment
import com.google.gson.reflect.TypeToken
import io.rong.imkit.MessageInterceptor
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.message.TextMessage
import logging.Logger2
import app.billing.CommandDispatcher
import app.billing.ConfigManager
import app.billing.UserManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import tasks.TaskExecutor
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.AbnormalCallCompensationEvent
import vip.weixiang.bean.event.AskForEvent
import vip.weixiang.bean.event.Command
import vip.weixiang.bean.event.CreateImSessionEvent
import vip.weixiang.bean.event.SendImEvent
import vip.weixiang.rongcloud.NoneFlagMsg
import vip.weixiang.rongcloud.SingleJsonMsg
import vip.weixiang.utils.CommonUtils

class RongMessageInterceptor(val application: BaseApplication) : MessageInterceptor {
    
    override fun interceptOnSendMessage(message: Message?) = false

    /**
     * Always returns false; SendImEvent is posted for every sent message, even a null one.
     */
    override fun interceptOnSentMessage(message: Message?): Boolean {
        EventBus.getDefault().post(SendImEvent())
        message?.targetId?.let { targetId ->
            val configManager = ConfigManager.Holder.INSTANCE
            // CreateImSessionEvent is posted only when isReviewPackage is off and the limit
            // applies. The user must also be neither recharged nor VIP, and the target must not be
            // exempt, blocked or the service account.
            if (!configManager.isReviewPackage) {
                val strategy = configManager.strategy
                // A missing strategy counts as the limit being on.
                val imLimit = strategy == null || strategy.isSwitchIMLimit
                
                if (imLimit) {
                    val user = UserManager.Holder.INSTANCE.user
                    if (!user.isRecharge && !user.isVip) {
                        val settings = configManager.strategy
                        val noLimitAnchorIds = settings?.imSessionBroadcasterIds
                        // A null exemption list exempts nobody.
                        if (noLimitAnchorIds == null || !noLimitAnchorIds.contains(targetId)) {
                            val blockedUserIds = configManager.blockedUserIds
                            val deliveryAccountId = configManager.serviceAccountId
                            if (!blockedUserIds.contains(targetId)
                                && deliveryAccountId != targetId) {
                                EventBus.getDefault().post(CreateImSessionEvent(broadcasterId = targetId))
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    override fun interceptOnInsertIncomingMessage(
        type: Conversation.ConversationType?,
        targetId: String?,
        senderId: String?,
        receivedStatus: Message.ReceivedStatus?,
        content: MessageContent?,
        receivedTime: Long
    ) = false

    override fun interceptOnInsertOutgoingMessage(
        type: Conversation.ConversationType?, targetId: String?,
        sentStatus: Message.SentStatus?,
        content: MessageContent?, sentTime: Long
    ) = false
    
    override fun interceptReceivedMessage(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        val configManager = ConfigManager.Holder.INSTANCE
        val blockList = configManager.blockedUserIds
        // 在审核状态下，拦截被禁用UID的消息
        if (configManager.isReviewPackage && blockList.contains(message?.senderUserId)) {
            BaseApplication.clearUnreadStatus(application, message)
            return true
        }
        
        // The two block lists never both apply: blockedUserIds is checked only when
        // isReviewPackage is on, and this official list only when it is off. A missing strategy
        // blocks nobody here.
        val imBlocks = configManager.strategy?.officialBlacklistUserIds ?: mutableListOf()
        if (!configManager.isReviewPackage && imBlocks.contains(message?.senderUserId)) {
            BaseApplication.clearUnreadStatus(application, message)
            return true
        }

        // A content type that matches but fails its inner test falls through to the unread
        // clearing below and is not consumed.
        when (val messageCtn = message?.content) {
            is SingleJsonMsg -> {
                if (configManager.isReviewPackage && "tpp" == messageCtn.contentType) {
                    BaseApplication.clearUnreadStatus(application, message)
                    return true
                }
            }
            is CommandMessage -> {
                if ("onGiftAsk" == messageCtn.name) {
                    val data = messageCtn.data
                    Logger2.log("融云索要礼物赠送事件处理：$data")
                    val command: Command<AskForEvent>? = CommonUtils.gson?.fromJson(
                        data, object : TypeToken<Command<AskForEvent>>() {}.type
                    )
                    // A null parse result or a code other than "200" leaves the message
                    // unconsumed.
                    if (null != command && command.code.equals("200")) {
                        EventBus.getDefault().post(command.data)
                        BaseApplication.clearUnreadStatus(application, message)
                        return true
                    }
                }
                // 融云自定义事件
                if ("responseEvent" == messageCtn.name) {
                    val data = messageCtn.data
                    Logger2.log("融云Socket事件处理：$data")
                    // Malformed data makes JSONObject throw, and the exception leaves this method
                    // uncaught.
                    CommandDispatcher.dispatchCommand(JSONObject(data))
                    BaseApplication.clearUnreadStatus(application, message)
                    return true
                }
            }
            is NoneFlagMsg -> {
                val contentType = messageCtn.contentType
                if ("special_offer" == contentType) {
                    Logger2.log("融云活动消息")
                    BaseApplication.clearUnreadStatus(application, message)
                    return true
                }
            }
            is TextMessage -> {
                // A compensation text is consumed only when isRecentUnretrieved holds, and its
                // unread status is left as it is.
                if ("compensation" == messageCtn.extra && BaseApplication.isRecentUnretrieved(application, message)) {
                    EventBus.getDefault().post(AbnormalCallCompensationEvent(messageCtn.content))
                    return true
                }
            }
        }
        
        // Marks the whole conversation read on TaskExecutor with no callback, then returns false
        // so the kit still handles the message.
        if (message != null && !BaseApplication.isRecentUnretrieved(application, message)) {
            TaskExecutor.execute {
                RongIMClient.getInstance().clearMessagesUnreadStatus(
                    message.conversationType, message.targetId, null
                )
            }
        }
        return false
    }
}
