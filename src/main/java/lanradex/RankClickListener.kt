/*
 * Click handler for a podium portrait: on tap it takes the broadcaster userId from the entry it
 * was built with and passes it to the fragment's openAnchorInfo.
 */
package lanradex

import android.view.View
import vip.weixiang.bean.repo.LanraDexModel
import vip.weixiang.bean.repo.UserRankModel

class RankClickListener(private val fragment: CoupleFragment, private val lanraDexModel: LanraDexModel, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val broadcastetModel: UserRankModel? = lanraDexModel.broadcastetModel
        fragment.openAnchorInfo(broadcastetModel?.userId)
    }
}
