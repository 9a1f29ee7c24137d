package util

import android.text.style.ClickableSpan
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils

/**
 * Builds styled text into a TextView: append() starts a segment, the style calls after it apply to
 * that segment, create() sets the text. With spanEnabled false the text is set without styles.
 */
class TextStyler(private val textView: TextView) {
    private val span = SpanUtils.with(textView)
    var spanEnabled = true
    var strikethrough = false
        set(value) { field = value; if (value) span.setStrikethrough() }
    var foregroundColor = 0
        set(value) { field = value; span.setForegroundColor(value) }

    fun append(text: CharSequence) = apply { span.append(text) }
    fun appendLine(text: CharSequence) = apply { span.appendLine(text) }
    fun newLine() = apply { span.appendLine() }
    fun appendNewLine() = newLine()
    fun setFontSize(sp: Int) = apply { span.setFontSize(sp, true) }
    fun setUnderlined() = apply { span.setUnderline() }
    fun setClickSpan(clickSpan: ClickableSpan) = apply { span.setClickSpan(clickSpan) }

    fun create() {
        val text = span.create()
        if (!spanEnabled) textView.text = text.toString()
    }

    fun build() = create()
}
