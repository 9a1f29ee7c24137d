/*
 * Renders HyperLinkMsg messages as centred text rows without a portrait. It parses each message's
 * content as JSON into a RechargeLinkEvent. Binding, clicks and the conversation summary each
 * re-parse through linkOf. A click posts the parsed event on EventBus and consumes the tap.
 */
package app.chat.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.innerchat.android.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.RechargeLinkEvent
import vip.weixiang.rongcloud.HyperLinkMsg
import vip.weixiang.utils.CommonUtils

/**
 * System notices (HyperLinkMsg): its content is a recharge link (content, invitationId, recordId);
 * a tap asks ChatActivity to check the invitation.
 */
class SystemMessageProvider : BaseMessageItemProvider<MessageContent?>() {
    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    /**
     * Yields null for null content, a null Gson, a failed cast or malformed JSON, because the
     * catch turns any thrown exception into null.
     */
    private fun linkOf(content: MessageContent?): RechargeLinkEvent? = try {
        CommonUtils.getGson()?.fromJson((content as HyperLinkMsg?)?.content, RechargeLinkEvent::class.java)
    } catch (e: Exception) {
        null
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.rc_text_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    /**
     * Shows the parsed link's text, or the raw message content when it does not parse as a link,
     * so plain notices still display.
     */
    override fun bindMessageContentViewHolder(
        vh: ViewHolder?, messageVh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        (vh?.getView(R.id.tv_text) as TextView?)?.text = linkOf(content)?.content ?: (content as HyperLinkMsg?)?.content
    }

    override fun onItemClick(
        vh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false for an unparsable notice leaves the tap unhandled here.
        val link = linkOf(content) ?: return false
        EventBus.getDefault().post(link)
        return true
    }

    override fun isMessageViewType(content: MessageContent?): Boolean = content is HyperLinkMsg

    /**
     * A notice that does not parse gives an empty summary, unlike the list row, which falls back
     * to the raw content.
     */
    override fun getSummarySpannable(context: Context?, content: MessageContent?): Spannable =
        SpannableString(linkOf(content)?.content ?: "")
}
