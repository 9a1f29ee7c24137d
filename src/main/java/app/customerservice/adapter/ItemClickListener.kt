/*
 * Dispatches taps from BaseQuickAdapter lists across many screens, where the type number chosen at
 * construction decides both how target is cast and what the tap does. Most types read the tapped
 * row from adapter.data at position and open an anchor profile, a short-video page, a purchase
 * screen or a confirm dialog, or call back into the owning page, fragment or dialog. The caller
 * must pass a target of the class its type expects, or the cast throws ClassCastException on the
 * first tap.
 */
package app.customerservice.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import dialog.ConfirmDialog
import dialog.SecondaryEvaluationDialog
import app.language.LanguageSelectCallback
import app.calllog.CallLogFragment
import app.friends.FriendListFragment
import app.rank.charm.CharmFragment
import anchorpage.AnchorPageFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.Friends
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.RankDetail
import vip.weixiang.bean.repo.RecommendAnchor
import vip.weixiang.bean.repo.UserBlock
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.blockedList.BlockedListActivity
import vip.weixiang.ui.ralnoZa.RalnoZaActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.language.LanguageActivity
import vip.weixiang.ui.shortVideo.ShortVideoActivity

class ItemClickListener(private val type: Int, private val target: Any) : OnItemChildClickListener, OnItemClickListener {
    // A row tap is handled as a child tap.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = onItemChildClick(adapter, view, position)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // Type 0 comes from GiftBannerPage and hands the tapped Gift to its listener, if one
            // is set.
            0 -> {
                (target as GiftBannerPage).listener?.onGiftSelected(adapter.data[position] as Gift)
            }

            1 -> {
                val act = target as AnchorInfoActivity
                // Without loaded details the tap is ignored; the short-video page gets the details
                // and the tapped position.
                val userDetail: UserDetail = act.userDetail ?: return
                val anchorIntent = Intent(act, ShortVideoActivity::class.java)
                anchorIntent.putExtra("userDetail", userDetail)
                anchorIntent.putExtra("position", position)
                anchorIntent.putExtra("_callSource", 701)
                ActivityUtils.startActivity(anchorIntent)
            }

            2 -> {
                val act = target as BlockedListActivity
                val userBlock = adapter.data[position] as UserBlock
                val anchorIntent = Intent(act, AnchorInfoActivity::class.java)
                anchorIntent.putExtra("userId", userBlock.broadcasterId)
                anchorIntent.putExtra("_callSource", 605)
                ActivityUtils.startActivity(anchorIntent)
            }

            3 -> {
                val act = target as RalnoZaActivity
                val goods = adapter.data[position] as CoinGoods
                // The source label follows the goods layout: itemType 1, the VIP row, sends
                // vipDialog_rechargePage, any other sends user_center.
                ConsumptionActivity.Launcher.startWithCoinGoods(act, goods, if (goods.itemType == 1) "vipDialog_rechargePage" else "user_center")
            }

            4 -> {
                val act = target as LanguageActivity
                // Switching is left to LanguageSelectCallback, which gets the activity, the tapped
                // position and the adapter.
                ConfirmDialog(act.getString(R.string.settings_switch_language), act.supportFragmentManager, LanguageSelectCallback(act, position, adapter)).showDialog()
            }

            5 -> {
                val act = target as AnchorPageFragment
                // The row is read from the fragment's own adapter rather than the one passed in,
                // so both must hold the same list order.
                val anchor = act.adapter.data[position] as AnchorList
                AnchorInfoActivity.Launcher.start(611, act.requireContext(), anchor.userId)
            }

            6 -> {
                val act = target as CallLogFragment
                val callLog = adapter.data[position] as CallLog
                AnchorInfoActivity.Launcher.start(603, act.requireContext(), callLog.userId)
            }

            7 -> {
                val act = target as FriendListFragment
                val friends = adapter.data[position] as Friends
                AnchorInfoActivity.Launcher.start(604, act.requireContext(), friends.userId)
            }

            8 -> {
                val act = target as CharmFragment
                val rankDetail = adapter.data[position] as RankDetail
                // The charm fragment opens the profile itself instead of through the launcher.
                act.openAnchorInfo(rankDetail.userId)
            }

            9 -> {
                val recommendAdapter = target as MultiTypeAdapter
                val anchor = adapter.data[position] as RecommendAnchor
                // The context comes from the recommendation adapter that owns this listener.
                AnchorInfoActivity.Launcher.start(606, recommendAdapter.context, anchor.broadcasterId)
            }

            else -> {
                val dialog = target as SecondaryEvaluationDialog
                val item = adapter.data[position] as RecommendAnchor
                dialog.listener?.onAnchorClick(item.broadcasterId)
            }
        }
    }
}
