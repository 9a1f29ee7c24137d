/*
 * A TabLayout holding a list of tag strings that registers a TagTabSelectedListener on itself when
 * it is built. The companion's updateTabStyle gives a tab's custom TextView large bold text when
 * selected and medium default-typeface text otherwise.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.innerchat.android.R
import tabs.TagTabSelectedListener
import util.DensityUtils

class AnchorTagTabLayout : TabLayout {

    var tags: MutableList<String>? = null
    private lateinit var context: Context

    /**
     * The shorter constructors chain to the three-argument one, so the listener is registered in
     * every case.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        addOnTabSelectedListener(TagTabSelectedListener(this))
    }



    companion object {
        @JvmStatic
        fun updateTabStyle(
            tagTabLayout: AnchorTagTabLayout,
            tab: Tab?,
            selected: Boolean,
        ) {
            // Throws unless the tab exists and its custom view is a TextView.
            val textView: TextView = tab?.customView as TextView
            textView.isSelected = selected
            textView.textSize =
                DensityUtils.px2sp(tagTabLayout.resources.getDimensionPixelSize(if (selected)R.dimen.text_size_large else R.dimen.text_size_medium)).toFloat()
            textView.typeface = if (selected) {
                Typeface.DEFAULT_BOLD
            } else {
                // A null typeface restores the TextView's default.
                null
            }
        }
    }
}
