/*
 * Builds a settings-style row from item_common_list with an optional icon, a title, either a
 * read-only text or an editable field, and an arrow label. The constructor sets each child's
 * visibility once from the styled attributes, and getInput and setInput later pick their target by
 * checking those visibilities.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.innerchat.android.R

class ItemCommonListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var mEditTextInput: EditText
    private lateinit var mTextViewText: TextView
    private lateinit var mTextViewTitle: TextView
    private lateinit var mTextViewArrow: TextView

    init {
        // The array is recycled right after reading, so every value needed later is copied into
        // locals first.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCommonListView)
        val iconResId = typedArray.getResourceId(4, -1)
        val title = typedArray.getString(5)
        val titleWidth = typedArray.getDimensionPixelSize(6, -1)
        val text = typedArray.getString(1)
        val type = if (typedArray.hasValue(3)) typedArray.getInt(3, -1) else -1
        val inputType = typedArray.getInteger(2, 10)
        val showArrow = typedArray.getBoolean(0, true)
        typedArray.recycle()

        // The row is inflated without attaching, so it is added only once, at the end of init.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_common_list, this, false)

        val iconImageView = inflatedView.findViewById<ImageView>(R.id.iv_icon)
        mTextViewTitle = inflatedView.findViewById(R.id.tv_title)
        mTextViewText = inflatedView.findViewById(R.id.tv_text)
        mEditTextInput = inflatedView.findViewById(R.id.et_input)
        mTextViewArrow = inflatedView.findViewById(R.id.tv_arrow)

        if (iconResId != -1) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageResource(iconResId)
        } else {
            iconImageView.visibility = View.GONE
        }

        mTextViewTitle.text = title
        if (titleWidth != -1) {
            val layoutParams = mTextViewTitle.layoutParams
            layoutParams.width = titleWidth
            layoutParams.height = LayoutParams.WRAP_CONTENT
            mTextViewTitle.layoutParams = layoutParams
        }

        // Type 0 shows text as plain text and type 1 shows it as the field's hint. If either the
        // text or the type is missing, both value views are hidden, and any other type leaves them
        // as the layout inflated them.
        if (text != null && type != -1) {
            when (type) {
                0 -> {
                    mTextViewText.visibility = View.VISIBLE
                    mEditTextInput.visibility = View.GONE
                    mTextViewText.text = text
                }
                1 -> {
                    mTextViewText.visibility = View.GONE
                    mEditTextInput.visibility = View.VISIBLE
                    mEditTextInput.hint = text
                }

                else -> {}
            }
        } else {
            mTextViewText.visibility = View.GONE
            mEditTextInput.visibility = View.GONE
        }
        // INVISIBLE rather than GONE, so a hidden arrow still takes its space in the row.
        mTextViewArrow.visibility = if (showArrow) View.VISIBLE else View.INVISIBLE
        addView(inflatedView)
    }

    fun getEditTextInput(): EditText? {
        return if (::mEditTextInput.isInitialized) mEditTextInput else null
    }

    fun setTitle(str: String) {
        mTextViewTitle.text = str
        invalidate()
    }

    fun setArrowText(str: String) {
        mTextViewArrow.text = str
        invalidate()
    }

    /**
     * The text view wins when visible. For type 1 this returns what was typed, not the hint, and
     * with both views hidden it returns an empty string.
     */
    fun getInput(): String {
        return if (mTextViewText.visibility == VISIBLE) {
            mTextViewText.text.toString()
        } else if (mEditTextInput.visibility == VISIBLE) {
            mEditTextInput.text.toString()
        } else ""
    }

    /**
     * Writes only to the visible value view, so with both hidden nothing changes.
     */
    fun setInput(str: String) {
        if (mTextViewText.visibility == VISIBLE) {
            mTextViewText.text = str
        }
        if (mEditTextInput.visibility == VISIBLE) {
            mEditTextInput.setText(str)
        }
        invalidate()
    }
}
