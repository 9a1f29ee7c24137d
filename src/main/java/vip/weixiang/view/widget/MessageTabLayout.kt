/*
 * Fills a material TabLayout with three tabs whose custom views come from item_message_tab, then
 * registers a TabSelectedListener built on this layout once all tabs exist. styleTab sets a tab
 * title's selected state, size and boldness.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.innerchat.android.R
import app.recycler.decor.TabSelectedListener
import util.DensityUtils

class MessageTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultTab = 0
    }

    var mContext: Context = context

    init {
        val tabNames = listOf(
            mContext.getString(R.string.message),
            mContext.getString(R.string.anchor_info_call),
            mContext.getString(R.string.followed))
        for ((index, name) in tabNames.withIndex()) {
            val tab = newTab()
            val view = View.inflate(mContext, R.layout.item_message_tab, null)
            view.findViewById<TextView>(R.id.tab).text = name
            tab.customView = view
            // Only index 0 gets the selected style, matching the first tab, which TabLayout
            // selects when it is added to an empty layout.
            styleTab(tab, index == 0)
            addTab(tab)
        }
        addOnTabSelectedListener(TabSelectedListener(this))
    }

    fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        // The tab must be non-null with a FrameLayout custom view, or this cast throws.
        val tabName = (tab?.customView as FrameLayout).findViewById<TextView>(R.id.tab)
        tabName.isSelected = isSelected
        if (isSelected) {
            // Selected titles use text_size_large_xx with fake bold, and others use
            // text_size_large without it. The pixel size goes through DensityUtils.pxToSp because
            // the textSize setter takes sp.
            val sizeLarger = resources.getDimensionPixelSize(R.dimen.text_size_large_xx)
            tabName.textSize = DensityUtils.pxToSp(sizeLarger)
            tabName.paint.isFakeBoldText = true
        } else {
            val size = resources.getDimensionPixelSize(R.dimen.text_size_large)
            tabName.textSize = DensityUtils.pxToSp(size)
            tabName.paint.isFakeBoldText = false
        }
    }
}
