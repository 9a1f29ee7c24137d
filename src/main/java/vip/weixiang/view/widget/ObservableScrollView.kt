/*
 * Reports each scroll of a ScrollView to one optional listener, passing only the new vertical
 * offset.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ScrollView(context, attr, defStyle) {
    private var scrollListener: ScrollListener? = null

    //当ScrollView滚动时调用此方法 l代表水平滚动条的位置,t代表竖直滚动条的位置,oldl和oldt代表上一次位置
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the superclass has handled the change; with no listener set, nothing is
        // reported.
        scrollListener?.onScrolled(t)
    }

    /**
     * A new listener replaces the old one, and null stops reporting.
     */
    fun setOnObservableScrollViewScrollChanged(scrollView: ScrollListener?) {
        scrollListener = scrollView
    }

    interface ScrollListener {
        fun onScrolled(scrollY: Int)
    }
}
