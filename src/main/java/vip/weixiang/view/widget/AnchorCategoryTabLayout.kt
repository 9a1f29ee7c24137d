/*
 * A TabLayout that registers a CategoryTabSelectedListener on itself when it is built, and holds a
 * list of Tag. The companion's updateTabStyle switches a tab's custom TextView between a larger
 * bold look when selected and a smaller regular one otherwise.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.innerchat.android.R
import tabs.CategoryTabSelectedListener
import util.DensityUtils
import vip.weixiang.bean.repo.Tag

class AnchorCategoryTabLayout : TabLayout {

    var tags: MutableList<Tag>? = null
    private lateinit var context: Context

    /**
     * The shorter constructors chain to the three-argument one, so the listener is registered
     * however the view is built.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        addOnTabSelectedListener(CategoryTabSelectedListener(this))
    }



    companion object {
        @JvmStatic
        fun updateTabStyle(
            category:AnchorCategoryTabLayout,
            tab: Tab?,
            selected: Boolean,
        ) {
            // The tab must have a TextView as its custom view; otherwise, or when the tab is null,
            // the cast throws.
            val textView: TextView = tab?.customView as TextView
            textView.isSelected = selected

            val r = category.resources
            if (selected) {
                // The dimension comes back in pixels, and px2sp converts it because the textSize
                // setter takes sp.
                textView.textSize =
                    DensityUtils.px2sp(r.getDimensionPixelSize(R.dimen.text_size_large_xx))
                        .toFloat()
                textView.paint.isFakeBoldText = true
            } else {
                textView.textSize =
                    DensityUtils.px2sp(r.getDimensionPixelSize(R.dimen.text_size_large))
                        .toFloat()
                textView.paint.isFakeBoldText = false
            }
        }
    }
}
