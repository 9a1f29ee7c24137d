/*
 * Marks a clickable phrase inside an FAQ answer: a tap passes its handler to the adapter's
 * listener, if one is set, and the phrase is drawn in the main color without an underline.
 */
package app.customerservice.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.innerchat.android.R
import vip.weixiang.bean.repo.FaqAnswerHandler

/**
 * FAQ 答案中的可点击跳转片段
 */
class AnswerHandlerSpan(val adapter: FaqAdapter, val handler: FaqAnswerHandler) : ClickableSpan() {
    override fun onClick(widget: View) {
        adapter.listener?.onAnswerHandlerClick(handler)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(adapter.context, R.color.main_color)
        ds.isUnderlineText = false
    }
}
