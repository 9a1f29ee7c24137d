/*
 * Turns a radio-button choice into a page change in one of two ranking screens, picked by the
 * which code. Code 0 is for the guardian ranking, and any other code is for the general ranking.
 */
package ui.ranking

import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import com.innerchat.android.R
import vip.weixiang.ui.guardianRank.GuardianRankActivity
import vip.weixiang.ui.rank.RankActivity

class RadioTabListener(
    private val host: BaseActivity,
    private val which: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // For code 0 the host must be a GuardianRankActivity, and for any other code a
        // RankActivity, or the cast throws.
        when (which) {
            0 -> {
                val activity = host as GuardianRankActivity
                when (checkedId) {
                    // Week selects page 0, month page 1 and all page 2, and each change animates
                    // the pager.
                    R.id.mRadioButtonAll ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(2, true)
                    R.id.mRadioButtonMonth ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(1, true)
                    R.id.mRadioButtonWeek ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(0, true)
                }
            }
            else -> {
                val activity = host as RankActivity
                when (checkedId) {
                    // Here charm is page 0, rich page 1 and cp page 2. Ids not listed leave the
                    // pager unchanged.
                    R.id.rb_charm ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(0, true)
                    R.id.rb_cp ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(2, true)
                    R.id.rb_rich ->
                        activity.findViewById<ViewPager2>(R.id.mViewPager)
                            .setCurrentItem(1, true)
                }
            }
        }
    }
}
