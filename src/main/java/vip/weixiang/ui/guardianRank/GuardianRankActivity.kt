/*
 * Shows a broadcaster's guardian ranking as three swipeable pages built from CycleRankFragment
 * with cycle values 1, 2 and 3, next to a radio group of tabs. initView reads the broadcaster id
 * and name from the intent and stamps the id onto this activity's page event entry. It then
 * registers one LogPageEventBean per page in the shared PageEventLogger map and points each
 * fragment's logOwner at that key. Selecting a page checks the matching radio button, so the tabs
 * follow swipes.
 */
package vip.weixiang.ui.guardianRank

import app.analytics.PageEventLogger
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import util.ListUtils
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import app.guardian.rank.CycleRankFragment
import ui.ranking.RadioTabListener
import vip.weixiang.bean.vo.LogPageEventBean

class GuardianRankActivity : BaseActivity() {
    /**
     * Both fields are filled from intent extras in initView and stay null if an extra is missing.
     */
    var broadcasterId: String? = null
    var broadcasterName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_guardian_rank
    }

    override fun initView() {
        broadcasterId = intent.getStringExtra("broadcasterId")
        broadcasterName = intent.getStringExtra("broadcasterName")

        val pageEvents = PageEventLogger.pageEvents
        val logPageEventBean = pageEvents.get(GuardianRankActivity::class.java)
        // The entry keyed by this class may be absent, in which case no id is stamped.
        if (logPageEventBean != null) {
            logPageEventBean.broadcasterId = broadcasterId
        }

        findViewById<TitleBar>(R.id.mTitleBar).setTitle(broadcasterName + "'s Guardian knights")

        val rg = findViewById<RadioGroup>(R.id.mRadioGroupCycle)
        rg.setOnCheckedChangeListener(RadioTabListener(this, 0))

        val fragments = arrayOfNulls<CycleRankFragment>(3)
        // broadcasterId!! throws a NullPointerException when the intent has no broadcasterId
        // extra, so callers must always supply it.
        val weekFragment =
            CycleRankFragment.Factory.newInstance(1, broadcasterId!!)
        val weekPage: String = "rank_frag_page_Week"
        // Registered under a string key before the fragment is shown; logOwner below links the
        // fragment to this entry, so both must use the same key string.
        pageEvents.put(
            weekPage,
            LogPageEventBean("guardian_rank", "guardian_rank_week", broadcasterId = broadcasterId)
        )
        weekFragment.logOwner = weekPage
        fragments[0] = weekFragment

        val monthFragment =
            CycleRankFragment.Factory.newInstance(2, broadcasterId!!)
        val monthPage: String = "rank_frag_page_month"
        pageEvents.put(
            monthPage,
            LogPageEventBean("guardian_rank", "guardian_rank_month", broadcasterId = broadcasterId)
        )
        monthFragment.logOwner = monthPage
        fragments[1] = monthFragment

        val allFragment =
            CycleRankFragment.Factory.newInstance(3, broadcasterId!!)
        val allPage: String = "rank_frag_page_All"
        pageEvents.put(
            allPage,
            LogPageEventBean("guardian_rank", "guardian_rank_all", broadcasterId = broadcasterId)
        )
        allFragment.logOwner = allPage
        fragments[2] = allFragment

        // All three slots are filled above, which the !! in createFragment relies on.
        val pages = ListUtils.arrayListOf(*fragments)

        // 去掉 RecyclerView 的 overscroll
        val child = findViewById<ViewPager2>(R.id.mViewPager).getChildAt(0)
        if (child is RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER)
        }

        // Swiping stays enabled, so pages can change without a tab tap; onPageSelected keeps the
        // radio group in step.
        findViewById<ViewPager2>(R.id.mViewPager).setUserInputEnabled(true)
        findViewById<ViewPager2>(R.id.mViewPager).setAdapter(object :
            FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return pages.size
            }

            // Returns the prebuilt instances from the list instead of creating new fragments.
            override fun createFragment(position: Int): Fragment {
                return pages.get(position)!!
            }
        })

        findViewById<ViewPager2>(R.id.mViewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions 0, 1 and 2 map to the week, month and all buttons, in the same order
                // as the fragments array.
                when (position) {
                    0 -> findViewById<RadioGroup>(R.id.mRadioGroupCycle)
                        .check(R.id.mRadioButtonWeek)

                    1 -> findViewById<RadioGroup>(R.id.mRadioGroupCycle)
                        .check(R.id.mRadioButtonMonth)

                    2 -> findViewById<RadioGroup>(R.id.mRadioGroupCycle)
                        .check(R.id.mRadioButtonAll)
                }
            }
        })
    }
}
