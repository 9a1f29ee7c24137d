/*
 * Forwards tab selection changes to AnchorTagTabLayout.updateTabStyle, passing true for the newly
 * selected tab and false for the one losing selection; reselection restyles nothing.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import vip.weixiang.view.widget.AnchorTagTabLayout

/** Restyles the tag tabs as the selection moves. */
class TagTabSelectedListener(private val layout: AnchorTagTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = AnchorTagTabLayout.updateTabStyle(layout, tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab?) = AnchorTagTabLayout.updateTabStyle(layout, tab, false)
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
