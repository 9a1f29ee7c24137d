/*
 * Builds a tab strip and a ViewPager2 from the "category" and "tags" arguments, with one
 * AnchorPageFragment page per tag, and keeps tab and page selection in step both ways. Selecting a
 * tab moves the pager and posts a SubTagSwitchEvent with the index. Swiping the pager selects the
 * matching tab. Each page gets a log owner key that is also registered in
 * PageEventLogger.pageEvents. The fragment joins EventBus only when isFirstCategory is true, so a
 * RegionScreeningEvent can relabel the first tab.
 */
package anchorpage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.PageEventLogger
import app.customerservice.adapter.FragmentTabAdapter
import logging.Logger2
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.innerchat.android.R
import kotlinx.android.synthetic.main.fragment_anchor_sub.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.weixiang.bean.event.RegionScreeningEvent
import vip.weixiang.bean.event.SubTagSwitchEvent
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.view.widget.AnchorTagTabLayout

class AnchorSubFragment : BaseFragment() {

    private var category: String? = null
    private var tags: ArrayList<String>? = null
    /**
     * Decides both EventBus registration and first-tab relabelling; it stays false when no
     * arguments are set.
     */
    private var isFirstCategory = false
    private var selectedPosition = 0

    private var pagerAdapter: FragmentTabAdapter? = null

    override fun initView() {
        arguments?.let {
            category = it.getString("category")
            tags = it.getStringArrayList("tags")
            isFirstCategory = it.getBoolean("isFirstCategory")
            Logger2.log("category: $category, tags: $tags, isFirstCategory: $isFirstCategory")
        }

        val layout: AnchorTagTabLayout = mTabLayoutTag
        val h = tags
        // Clears existing tabs first, so running initView again replaces the tabs instead of
        // appending to them.
        layout.removeAllTabs()
        layout.tags = h
        if(!h.isNullOrEmpty()){
            h.forEachIndexed { index, tag->
                val tab = layout.newTab()
                val view1 = View.inflate(layout.getContext(), R.layout.item_main_tab_tag, null)
                view1.findViewById<TextView>(R.id.tab).text = tag
                tab.customView = view1
                // The first tab is selected here, before the listener below is attached, so no
                // SubTagSwitchEvent is posted for this initial selection.
                layout.addTab(tab, index == 0)
            }
        }
        mTabLayoutTag.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedPosition = tab?.position ?: 0
                // The pager callback then selects this same tab again, which only reaches the
                // empty onTabReselected, so the two listeners do not loop.
                mViewPager.setCurrentItem(selectedPosition, true)
                EventBus.getDefault().post(SubTagSwitchEvent(selectedPosition))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The first child of a ViewPager2 is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        mViewPager.getChildAt(0)?.run {
            when (this) {
                is RecyclerView -> {
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }
        mViewPager.isUserInputEnabled = true
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mTabLayoutTag.getTabAt(position)?.select()
            }
        })

        pagerAdapter = FragmentTabAdapter(this@AnchorSubFragment)
        mViewPager.adapter = pagerAdapter
        val fragments: MutableList<Fragment> = mutableListOf()
        if(!tags.isNullOrEmpty()) {
            // For category "hot" and tag "new" the key is "AnchorPage_hot_new"; a null category
            // gives "AnchorPage_null_new".
            tags!!.forEachIndexed { index, tagName ->
                val fragment = AnchorPageFragment.newInstance(category, tagName, isFirstCategory, index == 0)
                val logOwnerVal = "AnchorPage_${category}_$tagName"
                PageEventLogger.pageEvents[logOwnerVal] = LogPageEventBean("wall", category, tagName)
                fragment.logOwner = logOwnerVal
                fragments.add(fragment)
            }
            pagerAdapter?.run {
                this.fragments = fragments
                notifyDataSetChanged()
            }
        }
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tags does not recreate their fragments.
        mViewPager.offscreenPageLimit = 2
    }

    fun isLazyLoad(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_sub
    }

    override fun isEventBusEnabled(): Boolean {
        // Only the first category subscribes, so only its instance receives RegionScreeningEvent.
        return isFirstCategory
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun regionScreeningEvent(event: RegionScreeningEvent) {
        if(isFirstCategory){
            // Only the label of tab 0 is replaced with the region; the other tabs keep their tag
            // text.
            mTabLayoutTag.getTabAt(0)?.run {
                (this.customView as TextView).text = event.region
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
