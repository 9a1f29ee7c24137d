/*
 * Renders messages whose JSON payload has the type "tpp" as a recharge card with a title, an image
 * and a clickable label, following the same provider structure as the gift messages. The payload
 * is parsed with Gson into a RechargeCard. The image and the label each get a click listener built
 * from that same card object.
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
import app.ui.binding.ImageLoader
import com.innerchat.android.R
import com.innerchat.android.R.id.iv_image
import com.innerchat.android.R.id.tv_click
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import vip.weixiang.bean.vo.RechargeCard
import vip.weixiang.rongcloud.SingleJsonMsg
import vip.weixiang.utils.CommonUtils

class RechargeCardMessageProvider : BaseMessageItemProvider<MessageContent?>() {
    override fun bindMessageContentViewHolder(
        vh: ViewHolder?, messageVh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val jsonMsg = content as SingleJsonMsg?
        val tvTitle = vh?.getView(io.rong.imkit.R.id.tv_title) as TextView?
        val ivImage = vh?.getView(iv_image) as ImageView?
        val tvClick = vh?.getView(tv_click) as TextView?
        val cardJson = jsonMsg?.content
        // A null or blank payload returns early, leaving the title, image and listeners as the
        // view already had them.
        if (cardJson.isNullOrBlank()) return
        val gson = CommonUtils.getGson()
        // A null Gson instance yields a null card, so the title gets null text and the image load
        // receives a null URL; malformed JSON makes fromJson throw, which this method does not
        // catch.
        val card = gson?.fromJson(cardJson, RechargeCard::class.java)
        tvTitle?.text = card?.tppTitle
        if (ivImage != null) {
            ImageLoader.loadImageDefault(card?.tppImageUrl, ivImage)
        }
        // Both listeners receive the same card instance, which may be null.
        ivImage?.setOnClickListener(RechargeCardClickListener(card))
        tvClick?.setOnClickListener(CardClickListener(card))
    }

    override fun getSummarySpannable(
        context: Context?,
        content: MessageContent?
    ): Spannable {
        val jsonMsg = content as SingleJsonMsg?
        val textContent = jsonMsg?.content
        val contentType = jsonMsg?.contentType
        // Empty content gives an empty string, a "tpp" type gives the fixed tag, and any other
        // type gives the raw payload.
        return if (TextUtils.isEmpty(textContent)) {
            SpannableString("")
        } else if ("tpp" == contentType) {
            SpannableString("[RECHARGE CARD]")
        } else {
            SpannableString(textContent)
        }
    }

    /**
     * Only a SingleJsonMsg with type "tpp" qualifies, which is what lets the casts in the other
     * methods hold.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        if (content is SingleJsonMsg) {
            return "tpp" == content.contentType
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_recharge_card, parent, false)
        return ViewHolder(parent?.context, view)
    }

    override fun onItemClick(
        vh: ViewHolder?, content: MessageContent?,
        uiMessage: UiMessage?, position: Int, list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        val jsonMsg = content as SingleJsonMsg?
        return false
    }
}
