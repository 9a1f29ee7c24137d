/*
 * Forwards TabLayout selection changes to AnchorCategoryTabLayout.updateTabStyle, with true for
 * the newly selected tab and false for the one it leaves; a reselect leaves the styles unchanged.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import vip.weixiang.view.widget.AnchorCategoryTabLayout

/** Restyles the category tabs as the selection moves. */
class CategoryTabSelectedListener(private val layout: AnchorCategoryTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = AnchorCategoryTabLayout.updateTabStyle(layout, tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab?) = AnchorCategoryTabLayout.updateTabStyle(layout, tab, false)
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
