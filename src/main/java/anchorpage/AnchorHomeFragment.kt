/*
 * Builds the anchor home screen: a category tab strip paired with a ViewPager2 holding one
 * AnchorSubFragment per configured tag, plus a region filter icon and a rank shortcut. Tags and
 * region codes are read from the ConfigManager strategy once in initView. Tab selection and page
 * changes drive each other, so both stay on the same index. The region icon shows only when
 * regions aren't hidden and both the category index and the sub-tab index from SubTagSwitchEvent
 * are 0. Tapping it fills a popup under the icon with region flags and dims the activity window;
 * RegionItemClickListener handles the pick and WindowAlphaResetListener undoes the dimming.
 */
package anchorpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.customerservice.adapter.FragmentTabAdapter
import app.customerservice.adapter.RegionListAdapter
import app.ui.base.BaseFragment
import callevents.ClickListenerBase
import com.google.android.material.tabs.TabLayout
import com.innerchat.android.R
import app.billing.ConfigManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.weixiang.bean.event.SubTagSwitchEvent
import vip.weixiang.bean.repo.Tag
import vip.weixiang.bean.vo.Region
import vip.weixiang.ui.rank.RankActivity
import vip.weixiang.view.widget.AnchorCategoryTabLayout
import vip.weixiang.view.widget.CustomGridView

class AnchorHomeFragment : BaseFragment(){
    /**
     * Category tags from the strategy; their order sets both the tab order and the page order, so
     * index i in one is index i in the other.
     */
    private var tags: List<Tag>? = null
    /**
     * Together with subTabIndex, decides whether the region icon is visible; both start at 0,
     * which matches the first tab being selected when it is added.
     */
    private var currentTabIndex = 0
    private var subTabIndex = 0
    private var pagerAdapter: FragmentTabAdapter? = null
    private var regionAbbreviations: List<String>? = null
    private var regionAdapter: RegionListAdapter? = null
    /**
     * Left public so RegionItemClickListener can dismiss the popup after a pick.
     */
    var regionPopup: PopupWindow? = null
    private var regionHidden: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_home
    }

    override fun initView() {

        val configManager = ConfigManager.Holder.INSTANCE
        // Read once here; when true, both icons stay hidden for the life of this view, and the
        // visibility checks below keep the region icon hidden.
        regionHidden = configManager.isReviewPackage()
        if (regionHidden) {
            requireView().findViewById<ImageView>(R.id.mImageViewRegion).visibility =   View.GONE
            requireView().findViewById<ImageView>(R.id.mImageViewRank).visibility =   View.GONE
        }
        requireView().findViewById<ImageView>(R.id.mImageViewRegion).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.mImageViewRank).setOnClickListener(clickListener)
        tags = configManager.getStrategy()?.broadcasterWallTagList
        regionAbbreviations = configManager.getStrategy()?.broadcasterWallRegions
        
        // Initialize category tabs
        val tabLayout = requireView().findViewById<AnchorCategoryTabLayout>(R.id.mTabLayoutCategory)
        // The tab layout gets the same tag list that builds the tabs below.
        tabLayout.tags = tags as MutableList<Tag>?
        tags?.let { tags ->
            for ((i, tagM) in tags.withIndex()) {
                val tab = tabLayout.newTab()
                val tabView = View.inflate(tabLayout.getContext(), R.layout.item_main_tab_category, null)
                val tv_in: TextView = tabView.findViewById<TextView>(R.id.tab)
                tv_in.setText(tagM.tagName)
                tab.customView = tabView
                // Only the first tab is selected as it is added; the selection listener is
                // attached afterwards, so this initial selection does not run onTabSelected.
                tabLayout.addTab(tab, i == 0)
            }
        }
        
        // Set tab selection listener
        requireView().findViewById<AnchorCategoryTabLayout>(R.id.mTabLayoutCategory).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                currentTabIndex = tab?.position ?: 0
                requireView().findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(currentTabIndex, true)
                // The region filter applies only to the first category's first sub-tab, e.g.
                // category 0 with sub-tab 2 gives GONE, and category 0 with sub-tab 0 gives
                // VISIBLE unless regions are hidden.
                requireView().findViewById<ImageView>(R.id.mImageViewRegion).visibility = if (regionHidden || currentTabIndex != 0 || subTabIndex != 0) View.GONE else View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Not used
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not used
            }
        })
        
        // Disable ViewPager2 over-scrolling
        val recyclerView = requireView().findViewById<ViewPager2>(R.id.mViewPager).getChildAt(0) as? androidx.recyclerview.widget.RecyclerView
        recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        
        // Allow swiping between pages
        requireView().findViewById<ViewPager2>(R.id.mViewPager).setUserInputEnabled(true)
        
        // Set ViewPager2 page change listener
        requireView().findViewById<ViewPager2>(R.id.mViewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step when the user swipes; a null tab at that position is
                // skipped.
                requireView().findViewById<AnchorCategoryTabLayout>(R.id.mTabLayoutCategory).getTabAt(position)?.select()
            }
        })
        
        // Initialize adapter
        pagerAdapter = FragmentTabAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.mViewPager).adapter = pagerAdapter
        
        // Create Fragment list
        val fragments: MutableList<Fragment> = ArrayList()
        // With no tags the adapter keeps no fragment list, so the pager shows no pages.
        if (!tags.isNullOrEmpty()) {
            for ((position, tag) in (tags as MutableList<Tag>).withIndex()) {
                val category = tag.tagName
                // This local shadows the tags field; it holds this tag's sub-tag names, passed to
                // the page under the "tags" key.
                val tags = tag.subTagList as ArrayList<String>?
                val isFirstCategory = position == 0
                val fragment: Fragment = AnchorSubFragment().apply {
                    arguments = Bundle().apply {
                        putString("category", category)
                        putStringArrayList("tags", tags)
                        putBoolean("isFirstCategory", isFirstCategory)
                    }
                }
                fragments.add(fragment)
            }
            // Page i belongs to tag i, matching the tab added for that tag above.
            pagerAdapter?.fragments = fragments
        }
        
        // Keep two offscreen pages on each side
        requireView().findViewById<ViewPager2>(R.id.mViewPager).setOffscreenPageLimit(2)
    }

    //region 点击监听
   private val clickListener: ClickListenerBase =
        object : ClickListenerBase() {
            override fun onSingleClick(v: View?) {
                when (v?.id) {

                    //地区筛选
                    R.id.mImageViewRegion -> {
                        // With no region codes the tap does nothing, so no popup is shown holding
                        // only the All entry.
                        if (regionAbbreviations.isNullOrEmpty()) {
                            return
                        }

                        val modeList = ArrayList<Region>()
                        // The All entry is always at position 0 and carries NO_FLAG, which
                        // RegionItemClickListener checks to show the national screening image
                        // instead of a flag.
                        modeList.add(Region(0, "All", "All", NO_FLAG))
                        // Known codes map to a display name and flag; unknown codes give null and
                        // are dropped, e.g. ["BR", "XX", "US"] becomes [All, BR, US].
                        regionAbbreviations?.forEach { abbreviation ->
                            val region = when (abbreviation) {
                                "AR" -> Region(1, abbreviation, "ARGENTINA", R.drawable.flag_argentina)
                                "AZ" -> Region(1, abbreviation, "AZERBAIJAN(REPUBLIC)", R.drawable.flag_azerbaijan)
                                "BR" -> Region(1, abbreviation, "BRAZIL", R.drawable.flag_brazil)
                                "CO" -> Region(1, abbreviation, "COLOMBIA", R.drawable.flag_colombia)
                                "EC" -> Region(1, abbreviation, "ECUADOR", R.drawable.flag_ecuador)
                                "IN" -> Region(1, abbreviation, "INDIA", R.drawable.flag_india)
                                "MA" -> Region(1, abbreviation, "MOROCCO", R.drawable.flag_morocco)
                                "PE" -> Region(1, abbreviation, "PERU", R.drawable.flag_peru)
                                "PH" -> Region(1, abbreviation, "PHILIPPINES", R.drawable.flag_philippines)
                                "RU" -> Region(1, abbreviation, "RUSSIAN FEDERATION", R.drawable.flag_russian_federation)
                                "TH" -> Region(1, abbreviation, "THAILAND", R.drawable.flag_thailand)
                                "TR" -> Region(1, abbreviation, "TURKEY", R.drawable.flag_turkey)
                                "UA" -> Region(1, abbreviation, "UKRAINE", R.drawable.flag_ukraine)
                                "US" -> Region(1, abbreviation, "UNITED STATES", R.drawable.flag_united_states_of_america)
                                "VE" -> Region(1, abbreviation, "VENEZUELA", R.drawable.flag_venezuela)
                                "VN" -> Region(1, abbreviation, "VIETNAM", R.drawable.flag_vietnam)
                                else -> null
                            }

                            if (region != null) {
                                modeList.add(region)
                            }
                        }

                        // The grid adapter and the click listener get the same modeList, so a grid
                        // position indexes straight into it.
                        regionAdapter = RegionListAdapter(requireContext(), modeList)
                        val anchor = requireView().findViewById<ImageView>(R.id.mImageViewRegion)
                        val popupView =
                            LayoutInflater.from(requireContext()).inflate(R.layout.layout_region_list, null)
                        val telAreaCodeGridView = popupView.findViewById<CustomGridView>(R.id.gv_region)
                        telAreaCodeGridView.adapter = regionAdapter
                        telAreaCodeGridView.onItemClickListener =
                            RegionItemClickListener(modeList, this@AnchorHomeFragment)
                        // Full width, height wrapped to the grid, and focusable as the last
                        // argument.
                        regionPopup = PopupWindow(
                            popupView,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            true
                        )
                        regionPopup!!.isTouchable = true

                        //设置背景变暗
                        val window: Window = this@AnchorHomeFragment.requireActivity().window
                        // The dismiss listener holds this same LayoutParams object, so its reset
                        // to alpha 1.0 is written over the dimmed values set here.
                        val attrs = window.attributes
                        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                        regionPopup?.setOnDismissListener(WindowAlphaResetListener(attrs, window))
                        attrs.alpha = 0.7f
                        window.attributes = attrs

                        // Drops the popup just below the region icon with no offset and no
                        // gravity.
                        PopupWindowCompat.showAsDropDown(regionPopup!!, anchor, 0, 0, 0)
                    }

                    R.id.mImageViewRank -> {
                        navigateTo(RankActivity::class.java) //排行榜
                    }

                }
            }
        }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subTagSwitchEvent(event: SubTagSwitchEvent) {
        // Runs on the main thread via ThreadMode.MAIN, so it can change the icon's visibility
        // directly; the rule is the same as in onTabSelected.
        subTabIndex = event.index
        requireView().findViewById<ImageView>(R.id.mImageViewRegion).visibility =
            if (regionHidden || currentTabIndex != 0 || subTabIndex != 0) View.GONE else View.VISIBLE
    }

    override fun clearCache() {
    }

    companion object {
        /**
         * Marks a Region with no flag drawable; only the All entry uses it.
         */
        const val NO_FLAG = -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


}
