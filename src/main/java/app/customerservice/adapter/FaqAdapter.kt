/*
 * Renders a customer-service FAQ conversation as four row kinds keyed by each Faq's itemType. Type
 * 1 is a message with a list of tappable questions, type 2 is the user's question beside their
 * avatar, type 3 is an answer with helpful/unhelpful buttons and clickable handler phrases, and
 * type 4 is a translated message. User actions leave through the optional listener. They go either
 * directly, through FaqItemClickListener and FaqStatusClickListener objects built on each bind, or
 * through AnswerHandlerSpan, which reads the listener and context back from this adapter.
 */
package app.customerservice.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.UserManager
import app.ui.binding.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import vip.weixiang.bean.repo.Faq
import vip.weixiang.bean.repo.FaqAnswerHandler
import vip.weixiang.bean.repo.FaqItem

class FaqAdapter : BaseMultiItemQuickAdapter<Faq, BaseViewHolder>() {

    /**
     * Read when a click happens rather than when a row binds, so setting it after rows are shown
     * still takes effect for the taps wired in this class.
     */
    var listener: FaqListener? = null

    /**
     * convert handles exactly these four itemType values, one layout each.
     */
    init {
        addItemType(1, R.layout.item_customer_service1)
        addItemType(2, R.layout.item_customer_service2)
        addItemType(3, R.layout.item_customer_service3)
        addItemType(4, R.layout.item_customer_service4)
    }

    override fun convert(holder: BaseViewHolder, item: Faq) {
        // getViewOrNull is used because the four layouts need not all contain these ids. Where
        // tv_translate exists, tapping it sends the current tv_receiver text to onTextCopy.
        val receiverOrNull = holder.getViewOrNull<TextView>(R.id.tv_receiver)
        val tvTranslate = holder.getViewOrNull<TextView>(R.id.tv_translate)
        tvTranslate?.setOnClickListener {
            listener?.onTextCopy(receiverOrNull?.text.toString())
        }
        when (item.itemType) {
            1 -> {
                val tvReceiver: TextView = holder.getView(R.id.tv_receiver)
                val llContent: LinearLayout = holder.getView(io.rong.imkit.R.id.ll_content)
                val faqData = item.faqData
                faqData?.let {
                    tvReceiver.text = it.content
                    val faqInfoList = it.faqInfoList
                    // Recycled rows keep the question views added by an earlier bind. Without this
                    // clear, questions from different items would pile up.
                    llContent.removeAllViews()
                    if (!faqInfoList.isNullOrEmpty()) {
                        for (faqItem in faqInfoList) {
                            // Each question view is inflated without a parent and gets its layout
                            // params from llContent.addView. Its listener gets the value 0, while
                            // the view-example link below uses 1.
                            val tvContent = LayoutInflater.from(context)
                                .inflate(R.layout.item_customer_service1_1, null) as TextView
                            tvContent.text = faqItem.question
                            llContent.addView(tvContent)
                            tvContent.setOnClickListener(FaqItemClickListener(this, faqItem, 0))
                        }
                    }
                }
            }

            2 -> {
                val tvSender: TextView = holder.getView(R.id.tv_sender)
                val civSenderPortrait: CircleImageView = holder.getView(R.id.civ_sender_portrait)
                ImageLoader.loadPortrait(UserManager.Holder.INSTANCE.getUser().avatarUrl, civSenderPortrait)
                val faqItem = item.faqItem
                faqItem?.let {
                    var question = it.question
                    if (!TextUtils.isEmpty(question)) {
                        // A leading "* " marker is dropped before display, so "* Reset password"
                        // shows as "Reset password".
                        if (question != null && question.startsWith("* ")) {
                            question = question.substring(2)
                        }
                        tvSender.text = question
                    }
                }
            }

            3 -> {
                val receiver: TextView = holder.getView(R.id.tv_receiver)
                val tvExample: TextView = holder.getView(R.id.tv_example)
                val ivHelpful: ImageView = holder.getView(R.id.iv_helpful)
                val ivUnhelpful: ImageView = holder.getView(R.id.iv_unhelpful)
                val faqItem = item.faqItem
                // Status 1 marks helpful and 2 marks unhelpful; any other value leaves both icons
                // unselected.
                ivHelpful.setSelected(false)
                ivUnhelpful.setSelected(false)
                when (item.status) {
                    1 -> {
                        ivHelpful.setSelected(true)
                    }

                    2 -> {
                        ivUnhelpful.setSelected(true)
                    }
                }
                // The last argument tells the shared listener class which button it serves: 0 for
                // helpful, 1 for unhelpful.
                ivHelpful.setOnClickListener(FaqStatusClickListener(item, faqItem, this, 0))
                ivUnhelpful.setOnClickListener(FaqStatusClickListener(item, faqItem, this, 1))
                faqItem?.let {
                    if (it.isViewExample()) {
                        tvExample.visibility = View.VISIBLE
                        tvExample.setOnClickListener(FaqItemClickListener(this, it, 1))
                    } else {
                        tvExample.visibility = View.GONE
                    }
                    val messageAnswer = it.messageAnswer
                    if (messageAnswer != null) {
                        val content = messageAnswer.content
                        if (!content.isNullOrEmpty() && !TextUtils.isEmpty(content)) {
                            val faqAnswerHandlerList = messageAnswer.answerEventHandleList
                            if (!faqAnswerHandlerList.isNullOrEmpty()) {
                                // One span is set for each occurrence of each handler's matchStr.
                                // The search resumes at the end of the previous match, so matches
                                // never overlap. In "aaa" with matchStr "aa", only range 0–2 is
                                // marked, while "abab" with "ab" gets 0–2 and 2–4. Text matched by
                                // two handlers carries two spans.
                                val spannableString = SpannableStringBuilder(content)
                                for (faqAnswerHandler in faqAnswerHandlerList) {
                                    val matchStr = faqAnswerHandler.matchStr
                                    if (!matchStr.isNullOrEmpty()) {
                                        var searchStartIndex = 0
                                        while (true) {
                                            val index = content.indexOf(matchStr, searchStartIndex)
                                            if (index == -1) {
                                                break
                                            }
                                            val replaceStartIndex = index + matchStr.length
                                            spannableString.setSpan(
                                                AnswerHandlerSpan(this, faqAnswerHandler),
                                                index,
                                                replaceStartIndex,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            searchStartIndex = replaceStartIndex
                                        }
                                    }
                                }
                                receiver.text = spannableString
                                // A ClickableSpan only reacts to taps when the TextView has
                                // LinkMovementMethod. The transparent highlight keeps the tapped
                                // phrase from being tinted while pressed.
                                receiver.movementMethod = LinkMovementMethod.getInstance()
                                receiver.highlightColor = Color.TRANSPARENT
                            } else {
                                receiver.text = content
                            }
                        }
                    }
                }
            }

            4 -> {
                val tvReceiver: TextView = holder.getView(R.id.tv_receiver)
                // A null translation clears the row's text.
                val translation: String? = item.contentAfterTranslation
                tvReceiver.text = translation
            }
        }
    }

    /**
     * Callbacks raised by the rows. onAnswerHandlerClick comes from AnswerHandlerSpan and
     * onTextCopy from the tv_translate tap, while the remaining callbacks are not called directly
     * in this class.
     */
    interface FaqListener {
        fun onQuestionSelected(urlContent: String?)
        fun onViewExampleClick(faqItem: FaqItem)
        fun onTextCopy(text: String)
        fun onAnswerHandlerClick(faqAnswerHandler: FaqAnswerHandler)
        fun onHelpfulClick(faqItem: FaqItem)
        fun onUnhelpfulClick(faqItem: FaqItem)
    }
}
