/*
 * Opens the anchor info screen for the clicked entry's userId; every kind value takes this same
 * path.
 */
package app.rank.charm

import android.view.View
import vip.weixiang.bean.repo.RankDetail

class RankClickListener(
    val fragment: CharmFragment,
    val rankDetail: RankDetail,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.openAnchorInfo(rankDetail.userId)
            1 -> fragment.openAnchorInfo(rankDetail.userId)
            else -> fragment.openAnchorInfo(rankDetail.userId)
        }
    }
}
