/*
 * Renders chat text messages in the conversation list, with an optional translation under the
 * text. isMessageViewType claims only TextMessage content, onCreateMessageContentViewHolder
 * inflates the text layout, and bindMessageContentViewHolder fills it with the text and its link
 * spannable, the translate button, the translation read from the message extra, and a bubble
 * background chosen by direction. When the auto_translation preference is on, binding an incoming
 * message whose extra is empty starts a translation request. getSummarySpannable gives the
 * emoji-rendered text used where only a summary is shown.
 */
package app.chat.text

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.billing.TranslationManager
import app.billing.UserManager
import app.banner.CallbackDispatcher
import com.innerchat.android.R
import com.innerchat.android.R.id as ViewIds
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.TextViewUtils
import io.rong.imkit.widget.LinkTextViewMovementMethod
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import util.AppPrefs
import ui.clicks.ClickHandler
import v4.LinkMovementCallback

/**
 * @desc 文本消息渲染类，支持显示译文
 */
class TextMessageProvider : BaseMessageItemProvider<MessageContent>() {
    /**
     * A null message or null content gives an empty string, so the result is never null;
     * AndroidEmoji.ensure turns emoji characters into image spans.
     */
    override fun getSummarySpannable(context: Context?, content: MessageContent?): Spannable {
        val textMessage = content as TextMessage?
        val text = textMessage?.content ?: ""
        return SpannableString(AndroidEmoji.ensure(text))
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is TextMessage
    }

    override fun onCreateMessageContentViewHolder(
        group: ViewGroup?,
        i: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(group?.context)
        val layoutId = R.layout.rc_text_message
        val view: View = inflater.inflate(layoutId, group, false)
        return ViewHolder(group?.context, view)
    }

    /**
     * The message extra is treated as the translated text: when it is non-empty it is shown and
     * both the translate button and auto-translation are skipped.
     */
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        holder1: ViewHolder?,
        content: MessageContent?,
        message: UiMessage?,
        i: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val textMessage = content as TextMessage?
        val tvText = holder?.getView(ViewIds.tv_text) as TextView?
        val dividerView = holder?.getView(ViewIds.v_divider)
        val tvTranslate = holder?.getView(ViewIds.tv_translate_text) as TextView?
        val flTranslate = holder1?.getView(ViewIds.tv_translate) as TextView?
        val nowMyId = UserManager.Holder.INSTANCE.userId
        val textContent = textMessage?.content
        val rMessage = message?.message
        val senderUserId = message?.senderUserId
        val result = rMessage?.extra
        tvText?.text = textMessage?.content
        if (senderUserId == nowMyId) {
            tvText?.setTextColor(Color.parseColor("#333333"))
        } else {
            tvText?.setTextColor(Color.parseColor("#333333"))
            tvTranslate?.setTextColor(Color.parseColor("#333333"))
        }
        // The button shows only for a non-empty incoming text with no stored translation; for
        // example, a message sent by the current user never shows it.
        val enableTranslate = !TextUtils.isEmpty(textContent) && senderUserId != nowMyId && TextUtils.isEmpty(result)
        flTranslate?.visibility = if (enableTranslate) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listener is set even when the button is hidden, so it is ready if a later bind makes
        // it visible.
        flTranslate?.setOnClickListener(ClickHandler(2, textContent, rMessage))
        val autoTranslate: Boolean =
            AppPrefs.getBoolean("auto_translation", false)



        // This runs on every bind that meets these conditions, so scrolling an untranslated
        // incoming message back into view can start another request while the extra stays empty.
        if (autoTranslate && textContent != null && TextUtils.isEmpty(result) && senderUserId != nowMyId) {
            val translationManager = TranslationManager.InstanceHolder.get()
            val listener = TranslationCallback(rMessage)
            translationManager.translate(textContent, listener)
        }
        tvText?.tag = message?.messageId
        // The spannable is cached on the UiMessage, so link parsing happens once per message and
        // later binds reuse it.
        var contentSpannable = message?.getContentSpannable()
        if (contentSpannable == null) {
            val callback = CallbackDispatcher(
                12,
                message,
                tvText
            )
            contentSpannable = TextViewUtils.getSpannable(textMessage?.content, callback)
            message?.setContentSpannable(contentSpannable)
        }
        tvText?.text = message?.contentSpannable
        tvText?.movementMethod = LinkTextViewMovementMethod(LinkMovementCallback(holder, message, tvText))
        // The divider and translation text are shown or hidden together, so a recycled holder
        // never keeps a previous message's translation.
        if (!TextUtils.isEmpty(result)) {
            dividerView?.visibility = View.VISIBLE
            tvTranslate?.visibility = View.VISIBLE
            tvTranslate?.text = result
        } else {
            dividerView?.visibility = View.GONE
            tvTranslate?.visibility = View.GONE
        }
        // message must be non-null at this point; the !! throws otherwise, unlike the null-safe
        // calls above.
        val isSend = message!!.message.messageDirection == Message.MessageDirection.SEND
        // When bubbles are off, the background is cleared so a recycled view does not keep an
        // earlier bubble.
        if (mConfig.showContentBubble) {
            val drawable = if (isSend) {
                R.drawable.shape_main_12dp
            } else {
                R.drawable.shape_white_12dp
            }
            holder1?.setBackgroundRes(ViewIds.rc_content, drawable)
        } else {
            val rcContent: View? = holder1?.getView(ViewIds.rc_content)
            rcContent?.setBackground(null)
        }
    }

    /**
     * Returns false without acting on the message.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        content: MessageContent?,
        message: UiMessage?,
        i: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        val textMessage = content as TextMessage?
        return false
    }
}
