/*
 * Routes callbacks from several unrelated sources into the screen, dialog, holder or listener held
 * in target. These sources are list item clicks, observed value updates, task completion,
 * pull-to-refresh, tag taps and dialog button wiring. Each instance carries a kind code, and
 * onChanged switches on that code to choose both how to cast target and how to read the observed
 * value, so the caller must pair kind and target or the cast throws ClassCastException. The other
 * callbacks never read kind and cast target straight to the type they serve. Views are looked up
 * by id on every update instead of being held in fields, so each branch needs the target's layout
 * to be inflated when the value arrives.
 */
package app.banner

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import app.ui.base.BaseVmActivity
import app.ui.base.BaseVmFragment
import app.billing.BillingManager
import app.billing.UserManager
import app.ui.binding.ImageLoader
import app.ui.binding.LevelResources
import app.calllog.CallLogFragment
import app.rank.charm.CharmFragment
import app.rank.charm.RankClickListener
import dialog.BuyCoinsDialog
import dialog.DialogButtonListener
import dialog.ValueHolder
import app.vallaria.VallaRiaFragment
import app.friends.FriendListFragment
import app.guardian.rank.CycleRankFragment
import state.LoadState
import logging.Logger2
import app.rank.rich.RichFragment
import util.ListUtils
import vip.weixiang.ui.faq.FaqActivity
import vip.weixiang.ui.level.LevelActivity

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.Faq
import vip.weixiang.bean.repo.FaqData
import vip.weixiang.bean.repo.GuardRank
import vip.weixiang.bean.repo.GuardRankUser
import vip.weixiang.bean.repo.LevelInfo
import vip.weixiang.bean.repo.Rank
import vip.weixiang.bean.repo.RankDetail
import vip.weixiang.bean.repo.UserLevelInfo
import vip.weixiang.bean.repo.UserRank
import vip.weixiang.bean.repo.UserRankDetail

/**
 * kind picks the branch in onChanged, and target is whatever object the firing callback casts it
 * to. Neither is checked when the listener is built, so a mismatched pair fails only when that
 * callback runs.
 */
class DispatchListener(
    val kind: Int,
    val target: Any?
) : OnItemClickListener, Observer<Any?>,
    OnCompleteListener<Void>, OnRefreshListener, TagFlowLayout.OnTagClickListener {

    /** A view of a fragment's or activity's layout (the screens' own view caches have other names). */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /**
     * Takes the CoinGoods at the tapped position from the adapter's data and hands it to the
     * dialog's listener, without dismissing the dialog here. The adapter must hold CoinGoods at
     * that index, or the cast throws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = target as BuyCoinsDialog
        val goods = adapter.data[position] as CoinGoods
        dialog.listener.onCoinSelected(goods)
    }

    /**
     * Kinds 16 and 17 expect a non-null LoadState. Kind 24 treats a null value like an empty list.
     * The remaining kinds do nothing on null. Any kind not matched by a branch, such as 18 or 23,
     * falls through to the RichFragment branch at the end.
     */
    override fun onChanged(p1: Any?) {
        when (kind) {
            16 -> {
                val activity = target as BaseVmActivity<*>
                val state = p1 as LoadState
                // 0 hide, 1 loading, 2 error message, 3 auth failed, 4 refresh finished
                when (state.state.ordinal) {
                    0 -> activity.hideLoadingDialog()
                    1 -> activity.showLoadingDialog(activity.getString(R.string.loading))
                    2 -> {
                        activity.hideLoadingDialog()
                        activity.showToast(0, state.message)
                    }
                    3 -> {
                        // On an auth failure the dialog is hidden and the toast requested before
                        // logout2 is called.
                        activity.hideLoadingDialog()
                        activity.showToast(0, activity.getString(R.string.auth_failed))
                        activity.logout2()
                    }
                    4 -> {
                        activity.hideLoadingDialog()
                        // The lookup is nullable because this activity's layout may have no
                        // refresh layout. Passing false to both finish calls stops whichever
                        // indicator is running, refresh or load-more, and marks it as not
                        // successful.
                        val refreshLayout =
                            activity.findViewById<SmartRefreshLayout?>(R.id.mSmartRefreshLayout)
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false)
                            refreshLayout.finishLoadMore(false)
                        }
                    }
                }
            }
            17 -> {
                // Works like kind 16, but sends every dialog, toast and logout call to the
                // activity returned by requireBaseActivity.
                val vmFragment = target as BaseVmFragment<*>
                val state = p1 as LoadState
                when (state.state.ordinal) {
                    0 -> vmFragment.requireBaseActivity().hideLoadingDialog()
                    1 -> vmFragment.requireBaseActivity()
                        .showLoadingDialog(vmFragment.getString(R.string.loading))
                    2 -> {
                        vmFragment.requireBaseActivity().hideLoadingDialog()
                        vmFragment.requireBaseActivity().showToast(0, state.message)
                    }
                    3 -> {
                        vmFragment.requireBaseActivity().hideLoadingDialog()
                        vmFragment.requireBaseActivity()
                            .showToast(0, vmFragment.getString(R.string.auth_failed))
                        vmFragment.requireBaseActivity().logout2()
                    }
                    4 -> {
                        vmFragment.requireBaseActivity().hideLoadingDialog()
                        // view? is used here, so a state that arrives after the fragment's view is
                        // gone skips the refresh layout instead of throwing.
                        val refreshLayout =
                            vmFragment.view?.findViewById<SmartRefreshLayout?>(R.id.mSmartRefreshLayout)
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false)
                            refreshLayout.finishLoadMore(false)
                        }
                    }
                }
            }
            19 -> {
                val activity = target as FaqActivity
                val data = p1 as FaqData?
                if (data != null) {
                    // A non-null FaqData is wrapped in a Faq of type 1 and appended after the
                    // existing items. If the activity has no adapter yet, nothing is added.
                    activity.adapter?.addData(Faq().apply {
                        type = 1
                        faqData = data
                    })
                }
            }
            20 -> {
                val fragment = target as CycleRankFragment
                val guardRank = p1 as GuardRank?
                if (guardRank != null) {
                    val contribution = guardRank.contribution
                    val guardianData = guardRank.guardianData
                    // The contribution line is written only for a positive total. Example: with a
                    // contribution of 350, a left-to-right locale shows the label then 350, and a
                    // right-to-left locale shows 350 then the label.
                    if (contribution != null && contribution > 0L) {
                        val txt = fragment.v<TextView>(R.id.mTextViewSelfNickname)
                        val builder = StringBuilder()
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            builder.append(contribution)
                            builder.append(' ')
                            builder.append(fragment.getString(R.string.guardian_rank_my_contribution))
                        } else {
                            builder.append(fragment.getString(R.string.guardian_rank_my_contribution))
                            builder.append(' ')
                            builder.append(contribution)
                        }
                        txt.text = builder.toString()
                    }
                    // Null or empty guardian data only shows the no-data view. The first-place
                    // header and the adapter keep their earlier content.
                    if (guardianData == null || guardianData.isEmpty()) {
                        fragment.v<View>(R.id.mIncludeNoData).visibility = View.VISIBLE
                    } else {
                        fragment.v<View>(R.id.mIncludeNoData).visibility = View.GONE
                        val adapterData: MutableList<GuardRankUser> = mutableListOf()
                        var self: GuardRankUser? = null
                        val currentUser = UserManager.Holder.INSTANCE
                        // Index 0 fills the first-place header and never enters the adapter, so
                        // the list starts at second place. The current user is matched on every
                        // row, index 0 included, so a first-place user still gets their own sort
                        // shown in the self row.
                        guardianData.forEachIndexed { index, guardRankUser ->
                            guardRankUser.isSelf = guardRankUser.userId == currentUser.getUser().userId
                            if (index == 0) {
                                // 第一名
                                fragment.v<FrameLayout>(R.id.mFrameLayoutFirst).visibility =
                                    View.VISIBLE
                                val portrait =
                                    fragment.v<CircleImageView>(R.id.mCircleImageViewPortrait)
                                ImageLoader.loadPortrait(guardRankUser.avatar, portrait)
                                fragment.v<TextView>(R.id.mTextViewNickname).text =
                                    guardRankUser.nickname
                            } else {
                                adapterData.add(guardRankUser)
                            }
                            if (currentUser.getUserId() == guardRankUser.userId) {
                                self = guardRankUser
                            }
                        }
                        // The captured var is copied to a val so it can be smart-cast. If the user
                        // is absent from the data, the self row shows their nickname, replacing
                        // any contribution line written above, and the placeholder 10+.
                        val selfUser = self
                        fragment.v<TextView>(R.id.mTextViewSelfSort).text =
                            if (selfUser != null) {
                                selfUser.sort?.toString()
                            } else {
                                fragment.v<TextView>(R.id.mTextViewSelfNickname)
                                    .text = UserManager.Holder.INSTANCE.getUser().nickname
                                "10+"
                            }
                        // The adapter receives every entry from index 1 on, in received order.
                        fragment.mAdapter.setList(adapterData)
                    }
                }

            }
            21 -> {
                val level = target as LevelActivity
                val data = p1 as UserLevelInfo?

                if (data != null) {
                    // Missing fields count as zero. Example: rechargedCoins 1200 and
                    // needRechargeCoins 800 give max 2000, so updateProgress below receives 1200
                    // and 2000.
                    val current = data.level ?: 0
                    val recharged = data.rechargedCoins ?: 0L
                    val need = data.needRechargeCoins ?: 0L
                    val max = recharged + need
                    val levelInfoList = data.userLevelList?.toMutableList()
                    // A blank LevelInfo is inserted at index 0 of a copy of the received list. Every
                    // later index into that copy is shifted by one.
                    levelInfoList?.add(0, LevelInfo())
                    level.findViewById<TextView>(R.id.mTextViewLastLevel).text =
                        "LV${current}"
                    val icon = level.findViewById<ImageView>(R.id.mImageViewIdentity)
                    icon.setImageResource(LevelResources.getLevelIcon(current))
                    // The list handed to the adapter includes the blank leading entry.
                    level.mAdapter.setList(if (levelInfoList != null) ListUtils.copy(levelInfoList) else null)
                    // 进度
                    val maxLevel =
                        if (levelInfoList == null || levelInfoList.isEmpty()) null else ListUtils.last(
                            levelInfoList
                        ).level
                    // maxLevel comes from the last entry of the padded list. When the received
                    // list was empty, the blank entry is last and supplies it. A null maxLevel
                    // also takes this next-level path.
                    if (maxLevel == null || current != maxLevel) {
                        level.findViewById<TextView>(R.id.mTextViewNextLevel).text =
                            "LV${current + 1}"
                        // need is formatted in the default locale with grouping in threes and at
                        // most two fraction digits, rounded down. In a locale with comma grouping,
                        // 12345 becomes 12,345.
                        level.findViewById<TextView>(R.id.mTextViewNext).text = String.format(
                            "Top up %1\$s coins to level up.",
                            DecimalFormat().apply {
                                maximumFractionDigits = 2
                                groupingSize = 3
                                roundingMode = RoundingMode.FLOOR
                            }.format(need)
                        )
                        // The returned position is added to the image's screen x below to place
                        // the popup.
                        val position = level.updateProgress(
                            recharged.toInt(),
                            max.toInt()
                        )
                        // The popup appears only when some coins have been recharged and the
                        // activity has created levelPopup.
                        if (recharged > 0L) {
                            level.levelPopup?.let {
                                val dnum = DecimalFormat().apply {
                                    maximumFractionDigits = 2
                                    groupingSize = 3
                                    roundingMode = RoundingMode.FLOOR
                                }.format(recharged)
                                val imageView =
                                    level.findViewById<ImageView>(R.id.mImageViewProgress)
                                val contentView = it.contentView
                                contentView.findViewById<TextView>(R.id.tv_progress).text = dnum
                                // measure(0, 0) passes unspecified specs, so the content takes its
                                // natural size before it is shown. That height then lifts the
                                // popup above the image. Example: an image top at y 800 and a
                                // popup height of 60 give y 725.
                                contentView.measure(0, 0)
                                val popupHeight = contentView.measuredHeight
                                val popupWidth = contentView.measuredWidth
                                val location = IntArray(2)
                                imageView.getLocationOnScreen(location)
                                // show the popup above the progress image
                                it.showAtLocation(
                                    imageView,
                                    Gravity.NO_GRAVITY,
                                    location[0] + position,
                                    location[1] - popupHeight - 15
                                )
                            }
                        }
                    } else {
                        level.findViewById<TextView>(R.id.mTextViewNextLevel).text = "Max"
                        level.findViewById<TextView>(R.id.mTextViewNext).text =
                            "You've reached the highest level."
                        // At the top level the bar is set with equal values, filling it, and no
                        // popup is shown.
                        level.updateProgress(100, 100)
                    }
                }
            }
            22 -> {
                val fragment = target as VallaRiaFragment
                // Entry 0 goes to the portrait view. Entries 1 and 2, if present, go to loadAvatar
                // with fixed file names, and null URLs are passed as empty strings. Later entries
                // are ignored.
                val avatarUrlList = p1 as List<String?>?
                if (avatarUrlList != null && avatarUrlList.isNotEmpty()) {
                    fragment.v<FrameLayout>(R.id.mFrameLayoutPortrait).visibility =
                        View.VISIBLE
                    val portrait =
                        fragment.v<CircleImageView>(R.id.mCircleImageViewPortrait)
                    ImageLoader.loadPortrait(avatarUrlList[0], portrait)
                    if (avatarUrlList.size > 1) {
                        fragment.loadAvatar(avatarUrlList[1] ?: "", "touxiang.png")
                    }
                    if (avatarUrlList.size > 2) {
                        fragment.loadAvatar(avatarUrlList[2] ?: "", "touxiang2.png")
                    }
                }
            }
            24 -> {
                val fragment = target as FriendListFragment
                val friendsList = p1 as List<Any?>?
                fragment.v<View>(R.id.mIncludeNoData).visibility = View.GONE
                // A pageNum above 1 means this result answers a load-more request. Otherwise it is
                // treated as a refresh of the first page.
                if (fragment.request.pageNum > 1) {
                    fragment.v<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                        .finishLoadMore(true)
                    if (friendsList == null || friendsList.isEmpty()) {
                        // 没有更多了
                        fragment.requireBaseActivity().showToast(0, fragment.getString(R.string.no_more))
                        val refreshLayout =
                            fragment.v<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                        // An empty page after the first ends paging: the footer switches to no
                        // more data and load-more is turned off.
                        refreshLayout.setNoMoreData(true)
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        // 加载更多
                        fragment.mAdapter.addData(friendsList)
                    }
                } else {
                    // 刷新(可能没数据)
                    fragment.v<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                        .finishRefresh(true)
                    if (friendsList == null || friendsList.isEmpty()) {
                        fragment.v<View>(R.id.mIncludeNoData).visibility =
                            View.VISIBLE
                    }
                    // A refresh replaces the whole list, and a null result becomes an empty list.
                    fragment.mAdapter.setList(ListUtils.copy(friendsList ?: emptyList()))
                }
            }
            25 -> {
                val fragment = target as CharmFragment
                val rank = p1 as Rank?
                if (rank != null) {
                    fragment.v<TextView>(R.id.mTextViewMonth).visibility =
                        View.VISIBLE
                    fragment.v<TextView>(R.id.mTextViewMonth).text =
                        rank.monthName
                    val rankData = rank.rankData
                    // With null or empty rankData the adapter and the top-three slots keep their
                    // earlier content. With fewer than three entries, the unused slots are hidden.
                    if (rankData != null && rankData.isNotEmpty()) {
                        // All three slots are hidden before the loop and shown again only for the
                        // indices present. Example: two entries show first and second and leave
                        // third invisible, while five entries fill all three slots and the adapter
                        // gets the last two.
                        fragment.v<LinearLayout>(R.id.mLinearLayoutFirst).visibility = View.INVISIBLE
                        fragment.v<LinearLayout>(R.id.mLinearLayoutSecond).visibility = View.INVISIBLE
                        fragment.v<LinearLayout>(R.id.mLinearLayoutThird).visibility = View.INVISIBLE
                        val adaptersData: MutableList<RankDetail> = mutableListOf()
                        rankData.forEachIndexed { index, bean ->
                            when (index) {
                                0 -> {
                                    // 第一名
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutFirst).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewFirstPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewFirstName).text =
                                        bean.nickname
                                    // Each podium portrait gets a RankClickListener with the
                                    // fragment, its entry and its slot index, 0, 1 or 2.
                                    fragment.v<CircleImageView>(R.id.mCircleImageViewFirstPortrait)
                                        .setOnClickListener(RankClickListener(fragment, bean, 0))
                                }
                                1 -> {
                                    // 第二名
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutSecond).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewSecondPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewSecondName).text =
                                        bean.nickname
                                    fragment.v<CircleImageView>(R.id.mCircleImageViewSecondPortrait)
                                        .setOnClickListener(RankClickListener(fragment, bean, 1))
                                }
                                2 -> {
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutThird).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewThirdPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewThirdName).text =
                                        bean.nickname
                                    fragment.v<CircleImageView>(R.id.mCircleImageViewThirdPortrait)
                                        .setOnClickListener(RankClickListener(fragment, bean, 2))
                                }
                                else -> {
                                    // Entries from index 3 onward go to the adapter in received
                                    // order.
                                    adaptersData.add(bean)
                                }
                            }
                        }
                        fragment.mAdapter.setList(adaptersData)
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here, so it has to be paired with a
                // RichFragment target and a UserRank value.
                val fragment = target as RichFragment
                val rank = p1 as UserRank?
                if (rank != null) {
                    fragment.v<TextView>(R.id.mTextViewMonth).visibility =
                        View.VISIBLE
                    fragment.v<TextView>(R.id.mTextViewMonth).text =
                        rank.monthName
                    val rankData = rank.rankData
                    if (rankData != null && rankData.isNotEmpty()) {
                        // 有数据
                        val currentUser = UserManager.Holder.INSTANCE
                        val onlyMe = currentUser.getUser()
                        // The me row starts as the current user with the placeholder 50+. It is
                        // overwritten only if that user appears at index 3 or later, so a user in
                        // the top three keeps the placeholder.
                        fragment.v<TextView>(R.id.mTextViewMeSort).text = "50+"
                        ImageLoader.loadPortrait(
                            onlyMe?.avatarUrl,
                            fragment.v<CircleImageView>(R.id.mCircleImageViewMePortrait)
                        )
                        fragment.v<TextView>(R.id.mTextViewMeName).text =
                            onlyMe.nickname
                        fragment.v<LinearLayout>(R.id.mLinearLayoutFirst).visibility = View.INVISIBLE
                        fragment.v<LinearLayout>(R.id.mLinearLayoutSecond).visibility = View.INVISIBLE
                        fragment.v<LinearLayout>(R.id.mLinearLayoutThird).visibility = View.INVISIBLE
                        val adaptersData: MutableList<UserRankDetail> = mutableListOf()
                        rankData.forEachIndexed { index, bean ->
                            when (index) {
                                0 -> {
                                    // 第一名
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutFirst).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewFirstPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewFirstName).text =
                                        bean.nickname
                                }
                                1 -> {
                                    // 第二名
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutSecond).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewSecondPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewSecondName).text =
                                        bean.nickname
                                }
                                2 -> {
                                    fragment.v<LinearLayout>(R.id.mLinearLayoutThird).visibility =
                                        View.VISIBLE
                                    val portrait =
                                        fragment.v<CircleImageView>(R.id.mCircleImageViewThirdPortrait)
                                    ImageLoader.loadPortrait(bean.avatar, portrait)
                                    fragment.v<TextView>(R.id.mTextViewThirdName).text =
                                        bean.nickname
                                }
                                else -> {
                                    if (bean.userId == currentUser.getUserId()) {
                                        // 说明是自己
                                        fragment.v<TextView>(R.id.mTextViewMeSort).text =
                                            bean.sort.toString()
                                        ImageLoader.loadPortrait(
                                            bean.avatar,
                                            fragment.v<CircleImageView>(R.id.mCircleImageViewMePortrait)
                                        )
                                        fragment.v<TextView>(R.id.mTextViewMeName).text =
                                            bean.nickname
                                        // Only the matching row is marked here. Other rows keep
                                        // the isSelf value they arrived with.
                                        bean.isSelf = true
                                    }
                                    adaptersData.add(bean)
                                }
                            }
                        }
                        fragment.mAdapter.setList(adaptersData)
                    }
                }
            }
        }
    }

    /**
     * Runs when the review flow task finishes, whether it succeeded or not. The task result is
     * never read, and onSuccess is called whenever target is a non-null listener.
     */
    override fun onComplete(task: Task<Void>) {
        val listener = target as BillingManager.ReviewFlowListener?
        Logger2.debug("Google Play应用内评价完成")
        listener?.onSuccess()
    }

    /**
     * Wires the finish text to code 0 and the cancel image to code 1, and both listeners share the
     * holder in target. A null view, or a layout missing either id, leaves that button unbound.
     */
    fun bindButtons(p1: View?) {
        val hold = target as ValueHolder
        val ok = p1?.findViewById<TextView>(R.id.tv_finish)
        val close = p1?.findViewById<ImageView>(R.id.iv_cancel)
        ok?.setOnClickListener(DialogButtonListener(hold, 0))
        close?.setOnClickListener(DialogButtonListener(hold, 1))
    }

    /** A tag tap toggles the tag (TagFlowLayout keeps the selection) and, in the evaluation (28), turns its submit button on; the event is not consumed. */
    override fun onTagClick(view: View, position: Int, parent: com.zhy.view.flowlayout.FlowLayout): Boolean =
        false.also { (target as? dialog.SecondaryEvaluationDialog)?.mTextViewSubmit?.isSelected = true }

    /**
     * Pull-to-refresh on the call log screen asks the fragment to load its logs again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val fragment = target as CallLogFragment
        fragment.loadCallLogs()
    }
}
