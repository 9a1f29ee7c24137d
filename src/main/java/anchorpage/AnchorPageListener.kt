/*
 * Handles the anchor page's item clicks and LiveData results, with one instance per role chosen by
 * type. As the click listener it checks the tapped anchor's status and the coin balance, then asks
 * for audio and camera permission before starting a call. As an observer, type 1 sets up the
 * banner, type 2 replaces or appends an anchor page with de-duplication, type 3 fills in avatar
 * URLs, and any other type updates online status. Types 2 and 3 work as a chain: a non-empty page
 * triggers an avatar request, and only the avatar result copies anchors into the adapter.
 */
package anchorpage

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.banner.CallbackDispatcher
import app.billing.ConfigManager
import app.billing.PurchaseState
import app.customerservice.adapter.BannerPageAdapter
import app.dispatch.TaskRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import compat.ColorResolver
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.base.BaseFragment.Companion.showMessage
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger2
import permission.PermissionRequest
import rx.ObserverWrapper
import util.DensityUtils
import util.ScreenUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.repo.BannerInfo
import vip.weixiang.bean.repo.UserAvatar
import vip.weixiang.ui.consumption.ConsumptionActivity

/**
 * fragment supplies the request, adapter, anchors and views; type only selects the onChanged
 * branch and plays no part in onItemClick.
 */
class AnchorPageListener(val fragment: AnchorPageFragment, val type: Int) : OnItemClickListener, Observer<Any?> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.data[position] as AnchorList
        val workerId = entity.userId

        // Only "Online" and "Available" allow a call; any other status is shown as a message, and
        // a null status shows an empty one.
        if (entity.status != "Online" && entity.status != "Available") {
            fragment.showMessage(entity.status.orEmpty())
            return
        }

        val config = ConfigManager.Holder.INSTANCE
        // 判断余额是否够用
        val balance = BaseApplication.coinBalance
        // With balance 40 and callCoins 60, notEnough is true, so the user is sent to the
        // consumption screen with entry "anchorWall" instead of calling. The review package skips
        // this check.
        val notEnough = balance < entity.callCoins
        if (!config.isReviewPackage() && notEnough) {
            fragment.requireBaseActivity().showToast(0, fragment.getString(R.string.coin_not_enough))
            ConsumptionActivity.Launcher.startWithEntry(fragment.requireContext(), "anchorWall")
            return
        }

        // After both checks pass, a null userId ends the click without any message.
        workerId?.let { callAction(it) }

    }

    private fun callAction(workerId: String) {
        //先申请权限
        val activity = fragment.requireActivity() as AppCompatActivity
        // Asks for RECORD_AUDIO and CAMERA together and passes the result to a consumer that holds
        // the activity and workerId.
        PermissionRequest(activity)
            .request(*arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA"))
            .subscribe(ObserverWrapper(com.facebook.internal.CallOutPermissionConsumer(4, 3, activity, workerId)))
    }


    override fun onChanged(t: Any?) {
        when (type) {
            1 -> {
                val bannerList = t as List<BannerInfo>?
                handleBannerList(bannerList)
            }

            2 -> {
                val list = t as List<AnchorList>
                Logger2.debug( "页码: ${fragment.request.pageNum}, 未筛选重复数据条数: ${list.size}")
                // 加载更多
                if (fragment.request.pageNum > 1) {
                    (fragment.getViewById(R.id.mSmartRefreshLayout) as SmartRefreshLayout).finishLoadMore(true)
                    // On a later page, an empty result means nothing more was returned, so the
                    // no_more toast is shown.
                    if (list.isNotEmpty()) {
                        // 筛选重复数据
                        val dataList = fragment.adapter.data as List<AnchorList>
                        // Drops entries whose userId is already in the adapter, with null ids
                        // counted as "". If the adapter holds a and b and the page brings b and c,
                        // only c is kept; if every entry is a duplicate, no_more is shown.
                        val afterFilterList: List<AnchorList> = when {
                            list.isEmpty() -> ArrayList()
                            dataList.isNullOrEmpty() -> list
                            else -> {
                                val existing = dataList.associateBy { it.userId ?: "" }
                                list.filter { !existing.containsKey(it.userId ?: "") }.toMutableList()
                            }
                        }
                        Logger2.debug("category: ${fragment.request.category}, tag: ${fragment.request.tag}, 页码: ${fragment.request.pageNum}, 筛选重复数据后条数: ${afterFilterList.size}")
                        if (afterFilterList.isNotEmpty()) {
                            // Appended entries are not on screen yet; requestUserAvatars leads to
                            // the type 3 branch, which copies anchors into the adapter.
                            fragment.anchors.addAll(afterFilterList)
                            fragment.requestUserAvatars(afterFilterList)
                        } else {
                            fragment.requireBaseActivity().showToast(0, fragment.getString(R.string.no_more))
                        }
                    } else {
                        fragment.requireBaseActivity().showToast(0, fragment.getString(R.string.no_more))
                    }
                } else {
                    (fragment.getViewById(R.id.mSmartRefreshLayout) as SmartRefreshLayout).finishRefresh(true)
                    // First page (pageNum 1 or less): an empty result clears anchors and the grid
                    // and shows the no-data view.
                    if (list.isEmpty()) {
                        fragment.anchors.clear()
                        fragment.adapter.setList(fragment.anchors.toMutableList())
                        fragment.getViewById(R.id.mIncludeNoData)!!.visibility = View.VISIBLE
                    } else {
                        fragment.getViewById(R.id.mIncludeNoData)!!.visibility = View.GONE
                        // A non-empty first page replaces anchors, requests avatars for all of
                        // them (the grid updates when those arrive), and requests online status
                        // for every anchor that has a userId.
                        fragment.anchors.clear()
                        fragment.anchors.addAll(list)
                        fragment.requestUserAvatars(fragment.anchors.toMutableList())
                        val userIds = fragment.anchors.toMutableList().mapNotNullTo(ArrayList<String>()) { it.userId }
                        val viewModel = fragment.viewModel
                        viewModel.request({ OnlineStatusCoroutine(viewModel, userIds).invokeSuspend() }, viewModel.onlineStatusLiveData)
                    }
                }
            }

            3 -> {
                val userAvatars = t as List<UserAvatar>?
                if (!userAvatars.isNullOrEmpty()) {
                    // Each result is matched to anchors by userId and sets avatarFullPath; the
                    // nested loops make results times anchors comparisons.
                    userAvatars.forEach { userAvatar ->
                        fragment.anchors.forEach {
                            if (it.userId == userAvatar.userId) {
                                it.avatarFullPath = userAvatar.remoteUrl
                            }
                        }
                    }
                }
                // setList runs even for a null or empty result, so the entries of the latest page
                // still appear, just without avatars.
                fragment.adapter.setList(fragment.anchors.toMutableList())
            }

            else -> {
                // Maps userId to status. Only ids already in the adapter are changed, in place,
                // and the grid is redrawn once; for example, {u1: Busy, u9: Online} with only u1
                // shown changes u1 and ignores u9.
                val statusMap = t as Map<String, String>?
                if (!statusMap.isNullOrEmpty()) {
                    val dataList = fragment.adapter.data
                    if (dataList.size > 0 && !statusMap.isNullOrEmpty()) {
                        val map = fragment.adapter.buildIdMap()
                        statusMap.forEach {
                            val userId = it.key
                            val status = it.value
                            if (!map.containsKey(userId)) return@forEach
                            val entity = map[userId] as AnchorList?
                            entity?.status = status
                        }
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Hides the banner on null or empty input; otherwise it configures the pager, sizes it and
     * hands the picture URLs to a posted task.
     */
    private fun handleBannerList(bannerList: List<BannerInfo>?) {
        if (bannerList.isNullOrEmpty()) {
            fragment.bannerView?.visibility = View.GONE
        } else {
            val banner = fragment.bannerView
            banner?.setOnPageClickListener(CallbackDispatcher(13, bannerList, fragment))
            banner?.let {
                it.visibility = View.VISIBLE
                it.setAdapter(BannerPageAdapter(3))
                fragment.lifecycle.addObserver(it)
                it.removeDefaultPageTransformer()
                it.setIndicatorGravity(4)
                it.setCanLoop(true)
                val sliderNormal = DensityUtils.dp2px(5F)
                val sliderChecked = DensityUtils.dp2px(5F)
                it.setIndicatorSliderWidth(sliderNormal, sliderChecked)
                it.removeMarginPageTransformer()
                it.setIndicatorMargin(DensityUtils.dp2px(10F), 0, DensityUtils.dp2px(10F), DensityUtils.dp2px(4F))
                val normalColor = ColorResolver.getColor(fragment.requireContext(), R.color.banner_normal)
                val checkedColor = ColorResolver.getColor(fragment.requireContext(), R.color.banner_check)
                it.setIndicatorSliderColor(normalColor, checkedColor)
                // The pager is created with an empty list; the URLs are handed over afterwards by
                // the task posted at the end.
                it.create(ArrayList<String>())
            }
            // The width is the screen width less 30dp, and the height is 0.304 of that width. With
            // a 1080px screen and dp2px(30F) = 90, the banner is 990 by 300 pixels, since 300.96
            // is truncated.
            val width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30F)
            val height = width * 0.304
            var params: ViewGroup.LayoutParams? = null
            fragment.bannerView?.layoutParams?.let {
                it.width = width
                it.height = height.toInt()
                params = it
            }
            fragment.bannerView?.layoutParams = params
            // Only a list of more than one banner auto-plays, every 5000 ms, with indicator
            // visibility 0 (View.VISIBLE); a single banner gets 8 (View.GONE).
            if (bannerList.size > 1) {
                fragment.bannerView?.let {
                    it.setAutoPlay(true)
                    it.setInterval(5000)
                    it.setIndicatorVisibility(0)
                }
            } else {
                fragment.bannerView?.let {
                    it.setIndicatorVisibility(8)
                }
            }
            val urls = arrayListOf<String>()
            // Banners without a pic add no URL, so urls can be shorter than bannerList. A type 3
            // banner also stores its pic as the PurchaseState remark, and when several match, the
            // last one wins.
            bannerList.forEach { bannerInfo ->
                bannerInfo.pic?.let { pic ->
                    urls.add(pic)
                }
                if (bannerInfo.type == 3) {
                    PurchaseState.instance.remark = bannerInfo.pic
                }
            }
            fragment.bannerView?.let {
                // Posting hands over the URLs on a later pass of the banner's message queue, after
                // the configuration and sizing above.
                it.post(TaskRunnable(3, it, urls))
            }
        }
    }

}
