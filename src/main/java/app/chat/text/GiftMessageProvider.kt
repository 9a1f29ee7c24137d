/*
 * Renders chat messages whose JSON payload has the type "gift" as a centred row without portrait
 * or bubble. The row shows a gift icon and the recipient nickname between fixed prefix and suffix
 * strings. isMessageViewType decides which messages reach this provider, and
 * onCreateMessageContentViewHolder inflates the row. bindMessageContentViewHolder fills the row
 * from the payload, while getSummarySpannable gives the message's short summary text.
 */
package app.chat.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.BadgeIconMapper
import com.innerchat.android.R
import com.innerchat.android.R.id.iv_gift
import com.innerchat.android.R.id.tv_nickname
import com.innerchat.android.R.id.tv_send_gift_prefix
import com.innerchat.android.R.id.tv_send_gift_suffix
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import org.json.JSONException
import org.json.JSONObject
import vip.weixiang.base.BaseApplication
import vip.weixiang.rongcloud.SingleJsonMsg

class GiftMessageProvider : BaseMessageItemProvider<MessageContent?>() {

    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
        mConfig.showContentBubble = false
    }

    override fun bindMessageContentViewHolder(
        vh: ViewHolder?, messageVh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The cast matches isMessageViewType, which accepts only SingleJsonMsg instances.
        val jsonMsg = content as SingleJsonMsg?
        val nicknameTV = vh?.getView(tv_nickname) as TextView?
        val ivGift = vh?.getView(iv_gift) as ImageView?
        val giftPrefix = vh?.getView(tv_send_gift_prefix) as TextView?
        giftPrefix?.text = BaseApplication.instance!!.getString(R.string.send_gift_msg_prefix)
        val giftSuffix = vh?.getView(tv_send_gift_suffix) as TextView?
        giftSuffix?.text = BaseApplication.instance!!.getString(R.string.send_gift_msg_suffix)
        val giftContent = jsonMsg?.content
        if (!TextUtils.isEmpty(giftContent)) {
            try {
                val msgObj =
                    if (giftContent != null) JSONObject(giftContent) else null
                // getString throws JSONException when a key is missing, so a payload without
                // giftCode leaves both the icon and the nickname unset by this call.
                val giftCode = msgObj?.getString("giftCode")
                ivGift?.setImageResource(BadgeIconMapper.getBadgeIcon(giftCode))
                var nick: String = msgObj?.getString("toUserName") ?: ""
                // Names longer than 20 characters are cut to their first 10 characters plus "...",
                // so a 25-character name shows as 13 characters; a name of 11 to 20 characters is
                // shown whole.
                if (nick.length > 20) {
                    nick = nick.substring(0, 10) + "..."
                }
                nicknameTV?.text = nick
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        content: MessageContent?
    ): Spannable {
        val jsonMsg = content as SingleJsonMsg?
        val textContent = jsonMsg?.content
        val contentType = jsonMsg?.contentType
        // Empty content gives an empty summary, a "gift" type gives the fixed tag, and any other
        // type falls back to the raw JSON text.
        return if (TextUtils.isEmpty(textContent)) {
            SpannableString("")
        } else if ("gift" == contentType) {
            SpannableString("[GIFT]")
        } else {
            SpannableString(textContent)
        }
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        if (content is SingleJsonMsg) {
            return "gift" == content.contentType
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_gift_message, parent, false)
        return ViewHolder(parent?.context, view)
    }

    override fun onItemClick(
        vh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Clicks are not handled here; false is returned for every one.
        val jsonMsg = content as SingleJsonMsg?
        return false
    }
}
