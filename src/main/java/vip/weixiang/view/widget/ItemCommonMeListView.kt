/*
 * Builds a simpler row from item_common_list_me holding an optional icon, a title and an arrow
 * label, with no value view. It reads its settings from the ItemCommonListView styleable, using
 * the same indices as that class for icon, title, title width and arrow, then adds the inflated
 * row to itself.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.innerchat.android.R

class ItemCommonMeListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var mTextViewTitle: TextView
    private lateinit var mTextViewArrow: TextView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCommonListView)
        val iconResId = typedArray.getResourceId(4, -1)
        val title = typedArray.getString(5)
        val titleWidth = typedArray.getDimensionPixelSize(6, -1)
        val showArrow = typedArray.getBoolean(0, true)
        typedArray.recycle()

        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_common_list_me, this, false)

        val iconImageView = inflatedView.findViewById<ImageView>(R.id.iv_icon)
        mTextViewTitle = inflatedView.findViewById(R.id.tv_title)
        mTextViewArrow = inflatedView.findViewById(R.id.tv_arrow)

        if (iconResId != -1) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageResource(iconResId)
        } else {
            iconImageView.visibility = View.GONE
        }

        mTextViewTitle.text = title
        // A given title width is applied in pixels with the height set to wrap content. Without
        // it, the layout's own size stays.
        if (titleWidth != -1) {
            val layoutParams = mTextViewTitle.layoutParams
            layoutParams.width = titleWidth
            layoutParams.height = LayoutParams.WRAP_CONTENT
            mTextViewTitle.layoutParams = layoutParams
        }

        // Hidden arrows stay INVISIBLE, keeping their space in the row.
        mTextViewArrow.visibility = if (showArrow) View.VISIBLE else View.INVISIBLE

        addView(inflatedView)
    }

    fun setTitle(str: String) {
        mTextViewTitle.text = str
        invalidate()
    }

    /**
     * Only changes the arrow's text, not its visibility, so a hidden arrow stays hidden.
     */
    fun setArrowText(str: String) {
        mTextViewArrow.text = str
        invalidate()
    }
}
