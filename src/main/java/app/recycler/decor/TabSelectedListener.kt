/*
 * Calls MessageTabLayout.styleTab with true when a tab becomes selected and with false when it
 * stops being selected; reselecting a tab leaves its styling as it is.
 */
package app.recycler.decor

import com.google.android.material.tabs.TabLayout
import vip.weixiang.view.widget.MessageTabLayout

/** Restyles the message tabs as the selection moves. */
class TabSelectedListener(private val layout: MessageTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) = layout.styleTab(tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab?) = layout.styleTab(tab, false)
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
