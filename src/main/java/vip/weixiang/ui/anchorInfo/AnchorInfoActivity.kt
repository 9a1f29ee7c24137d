/*
 * Shows a broadcaster's profile: a banner, video and gift grids, a guardian rank, and actions to
 * like, call, chat and open a menu. initView reads userId and the call source from the intent,
 * sets up the views, and fires four viewModel requests whose results land in LiveData fields.
 * loadData then attaches an AnchorInfoCallback with a distinct code to each of those fields and to
 * the follow, block and report result fields. Taps go through clickListener.
 * TitleBarScrollListener fades the title bar as the page scrolls and depends on portraitTop, which
 * is measured after the first layout.
 */
package vip.weixiang.ui.anchorInfo

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.customerservice.adapter.BannerPageAdapter
import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.analytics.PageEventLogger
import app.ui.base.BaseVmActivity
import app.billing.ConfigManager
import app.recycler.decor.GridItemDecoration

import anchorinfo.AnchorInfoCallback
import anchorinfo.AnchorInfoViewModel
import anchorinfo.getUserExtInfo
import anchorinfo.getUserInfo
import anchorinfo.getUserOnlineState
import anchorinfo.guardRankList

import callevents.ClickListenerBase

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.bar.TitleBar
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager

import com.innerchat.android.R

import de.hdodenhof.circleimageview.CircleImageView

import dialog.ActionsDialog
import dialog.MemberPricePopup

import compat.ColorResolver

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import rx.ObserverWrapper
import com.hjq.bar.OnTitleBarListener
import permission.PermissionRequest

import util.DensityUtils
import util.StatusBarUtil

import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.anchor.GuardRankListReq
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.ui.chat.ChatActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.guardianRank.GuardianRankActivity
import vip.weixiang.view.widget.ObservableScrollView

class AnchorInfoActivity : BaseVmActivity<AnchorInfoViewModel>() {
    /**
     * Set in initView to the userId extra, or "" when it is absent, so the later `!!` uses do not
     * throw once initView has run.
     */
    var userId: String? = null
    var bannerView: BannerViewPager<String>? = null
    var videoAdapter: MultiTypeAdapter? = null
    var giftAdapter: MultiTypeAdapter? = null
    var userDetail: UserDetail? = null

    var isFollowing = false
    var isBlocked = false
    /**
     * The portrait's top in pixels, filled once after the first layout; until then it is 0, so any
     * scroll past the status-bar threshold shows the nickname.
     */
    var portraitTop = 0
    /**
     * The last ActionsDialog shown, kept so a repeated right tap does not open a second one while
     * the first is up.
     */
    var dialog: ActionsDialog? = null
    var popupWindow: MemberPricePopup? = null

    /**
     * Defaults to 602 and is replaced by the _callSource extra; it is passed to the call
     * permission consumer.
     */
    var callSource = 602

    /**
     * Attached in initView to the like icon, the guardian title and the chat text.
     */
    val clickListener: ClickListenerBase = object : ClickListenerBase() {
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                //喜欢主播
                R.id.mImageViewLike -> {
                    viewModel.addFriend(userId!!)
                }
                //守护榜
                R.id.mTextViewGuardianTitle -> {
                    val broadcasterId = userId!!
                    // "?" stands in for the name when the user detail has not loaded yet.
                    val broadcasterName = userDetail?.nickname ?: "?"
                    val intent = Intent(this@AnchorInfoActivity, GuardianRankActivity::class.java)
                    intent.putExtra("broadcasterId", broadcasterId)
                    intent.putExtra("broadcasterName", broadcasterName)
                    ActivityUtils.startActivity(intent)
                }

                R.id.mLinearLayoutVideo -> {
                    val config = ConfigManager.Holder.INSTANCE
                    val balance = BaseApplication.coinBalance
                    // Review packages skip the balance check. Otherwise, a balance of 50 against a
                    // unitPrice of 60 shows the coin toast and opens the consumption page. A null
                    // userDetail counts as a price of 0, so the check passes.
                    if (!config.isReviewPackage() && balance < (userDetail?.unitPrice ?: 0)) {
                        showToast(0, getString(R.string.coin_not_enough))
                        ConsumptionActivity.Launcher.startWithEntry(this@AnchorInfoActivity, "anchor_profile_call")
                        return
                    }
                    val targetId = userId
                    if (targetId != null) {
                        // Asks for both microphone and camera; the result is handed to the
                        // call-out consumer with callSource and this activity's target id.
                        val permissionResult = PermissionRequest(this@AnchorInfoActivity)
                            .request("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                        permissionResult.subscribe(
                            ObserverWrapper(com.facebook.internal.CallOutPermissionConsumer(callSource, 3, this@AnchorInfoActivity, targetId))
                        )
                    }
                }
                //文本聊天
                R.id.mTextViewChat -> {
                    val topActivity = ActivityUtils.getActivityList()
                    // With fewer than two entries from ActivityUtils.getActivityList(), this tap opens the conversation directly.
                    val anchorInfoActivity = topActivity.getOrNull(0)
                    val chatActivity = topActivity.getOrNull(1)
                    //聊天页就在下面时直接返回
                    if (anchorInfoActivity is AnchorInfoActivity && chatActivity is ChatActivity && chatActivity.mUserId == userId) {
                        anchorInfoActivity.finish()
                    } else {
                        // Otherwise the private conversation with this user is opened through
                        // RongIM routing.
                        RouteUtils.routeToConversationActivity(
                            this@AnchorInfoActivity,
                            Conversation.ConversationType.PRIVATE,
                            userId
                        )
                    }
                }
            }
        }
    }


    override fun initView() {
        userId = intent.getStringExtra("userId") ?: ""
        callSource = intent.getIntExtra("_callSource", 602)
        // The page-event entry is keyed by this class; giving it the broadcaster id means the pv
        // event built in the lifecycle observer's onPause carries it.
        val pageEventsLog = PageEventLogger.pageEvents[AnchorInfoActivity::class.java] as LogPageEventBean?
        pageEventsLog?.broadcasterId = userId

        if (ConfigManager.Holder.INSTANCE.isReviewPackage()) {
            //审核包隐藏状态和守护榜
            findViewById<RoundedImageView>(R.id.mImageViewStatus).visibility = View.GONE
            findViewById<TextView>(R.id.mTextViewStatus).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.mRelativeLayoutGuardianRank).visibility =
                View.GONE
        }

        findViewById<TitleBar>(R.id.mTitleBarAnchorInfo).setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onTitleClick() {
            }

            override fun onRightClick() {
                // A new menu is shown only when there is no dialog, its inner dialog is null, or
                // that dialog is not showing.
                if (dialog == null || (dialog != null && dialog!!.dialog == null) || (dialog != null && dialog!!.dialog != null && !dialog!!.dialog!!.isShowing)) {
                    val ft = supportFragmentManager
                    val callback = AnchorActionListener(this@AnchorInfoActivity)
                    val actionsDialog = ActionsDialog(ft, isFollowing, isBlocked, callback)
                    actionsDialog.show(ft, ActionsDialog.TAG)
                    dialog = actionsDialog
                }
            }
        })

        // The status-bar height becomes the scroll threshold for TitleBarScrollListener.
        val status_bar_top = StatusBarUtil.getStatusBarHeight()

        findViewById<ObservableScrollView>(R.id.mObservableScrollView).setOnObservableScrollViewScrollChanged(
            TitleBarScrollListener(status_bar_top, this)
        )
        // A view's top is only valid after layout, so the listener removes itself on its first
        // call and records portraitTop once.
        findViewById<CircleImageView>(R.id.mCircleImageViewPortrait).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<CircleImageView>(R.id.mCircleImageViewPortrait).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    portraitTop =
                        findViewById<CircleImageView>(R.id.mCircleImageViewPortrait).top

                }
            })


        bannerView = findViewById(R.id.bvp_banner)
        val viewPager2 = bannerView?.findViewById<ViewPager2>(R.id.vp_main)
        // The first child of ViewPager2 is its inner RecyclerView; the safe cast leaves other
        // children untouched while turning off the overscroll glow.
        viewPager2?.getChildAt(0)?.let { (it as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER }
        val banner = bannerView
        banner?.setOnPageClickListener(AnchorInfoCallback(0, this))
        if (banner != null) {
            banner.setAdapter(BannerPageAdapter(3))
            // Registered as a lifecycle observer so the banner follows this activity's lifecycle.
            lifecycle.addObserver(banner)
            banner.removeDefaultPageTransformer()
            banner.setCanLoop(true)
            banner.setAutoPlay(false)
            banner.removeMarginPageTransformer()
            banner.setIndicatorStyle(4)
            val normalSliderWidth = DensityUtils.dpToPx(5f)
            val checkedSliderWidth = DensityUtils.dpToPx(5f)
            // The normal and checked indicator sliders are both 5 dp wide.
            banner.setIndicatorSliderWidth(normalSliderWidth, checkedSliderWidth)
            banner.setIndicatorMargin(DensityUtils.dpToPx(10.0f), 0, DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(40f))
            val normalColor = ColorResolver.resolveColor(applicationContext, R.color.banner_normal)
            val checkedColor = ColorResolver.resolveColor(applicationContext, R.color.banner_check)
            banner.setIndicatorSliderColor(normalColor, checkedColor)
            // The banner is created with an empty page list.
            banner.create(ArrayList())
        }


        videoAdapter = MultiTypeAdapter(2)
        val recyclerViewVideo = findViewById<RecyclerView>(R.id.mRecyclerViewVideo)
        // Videos use a three-column grid with 10 dp spacing; gifts below use four columns with 5
        // dp.
        recyclerViewVideo.layoutManager = GridLayoutManager(this, 3)
        recyclerViewVideo.adapter = videoAdapter
        recyclerViewVideo.addItemDecoration(GridItemDecoration(3, DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f)))
        videoAdapter?.itemClickListener = ItemClickListener(1, this)


        giftAdapter = MultiTypeAdapter(1)
        val recyclerViewGift = findViewById<RecyclerView>(R.id.mRecyclerViewGift)
        recyclerViewGift.layoutManager = GridLayoutManager(this, 4)
        recyclerViewGift.adapter = giftAdapter
        recyclerViewGift.addItemDecoration(GridItemDecoration(4, DensityUtils.dpToPx(5.0f), DensityUtils.dpToPx(5.0f)))


        popupWindow = MemberPricePopup(this)
        //刷新数据
        // All four requests start at once. Each result goes into a field that loadData observes.
        viewModel.request({ getUserInfo(userId!!) }, viewModel.userDetail)
        viewModel.request({ getUserExtInfo(userId!!) }, viewModel.anchorExtInfo)
        // The online-state result is delivered through toastMessage, which loadData observes with
        // code 3.
        viewModel.request({ getUserOnlineState(userId!!) }, viewModel.toastMessage)
        val req = GuardRankListReq()
        // The guardian rank request targets the same userId as the other three requests.
        req.broadcasterId = userId!!
        req.guardianCycle = 1
        req.isRemoteImageUrl = true
        viewModel.request({ guardRankList(req) }, viewModel.guardRank)


        findViewById<ImageView>(R.id.mImageViewLike).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.mTextViewGuardianTitle).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.mTextViewChat).setOnClickListener(clickListener)
    }

    override fun loadData() {
        // Each LiveData gets its own AnchorInfoCallback code, 1 to 9, and they all share this
        // activity as the lifecycle owner.
        viewModel.userDetail.observe(this, AnchorInfoCallback(1, this))
        viewModel.anchorExtInfo.observe(this, AnchorInfoCallback(2, this))
        viewModel.toastMessage.observe(this, AnchorInfoCallback(3, this))
        viewModel.followResult.observe(this, AnchorInfoCallback(4, this))
        viewModel.unfollowResult.observe(this, AnchorInfoCallback(5, this))
        viewModel.reportResult.observe(this, AnchorInfoCallback(6, this))
        viewModel.blockResult.observe(this, AnchorInfoCallback(7, this))
        viewModel.unblockResult.observe(this, AnchorInfoCallback(8, this))
        viewModel.guardRank.observe(this, AnchorInfoCallback(9, this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_info
    }

    /**
     * The title bar stays fully opaque with no background until the scroll offset t reaches top.
     * Past that, alpha is t / top / 4 on a white background. For example, with top 60, t = 120
     * gives 0.5 and t = 240 gives 1.0. The nickname appears as the title once t reaches
     * portraitTop.
     */
    class TitleBarScrollListener(val top: Int, val activity: AnchorInfoActivity) : ObservableScrollView.ScrollListener {
        override fun onScrolled(t: Int) {
            val rate = t / top.toFloat() / 4
            if (t >= top) {
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutTitleBar).alpha = rate
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutTitleBar).setBackgroundColor(ColorResolver.resolveColor(activity, android.R.color.white))
                val titleTop: CharSequence = if (t >= activity.portraitTop) {
                    activity.findViewById<TextView>(R.id.mTextViewNickName).text
                } else {
                    ""
                }
                activity.findViewById<TitleBar>(R.id.mTitleBarAnchorInfo).setTitle(titleTop)
            } else {
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutTitleBar).alpha = 1f
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutTitleBar).background = null
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed and cleared here so the popup window does not outlive the activity.
        popupWindow?.dismiss()
        popupWindow = null
    }

    object Launcher {
        /**
         * The extras use the same keys that initView reads; a null userId becomes "" there.
         */
        fun start(callSource: Int, context: Context, userId: String?) {
            val intent = Intent(context, AnchorInfoActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("_callSource", callSource)
            ActivityUtils.startActivity(intent)
        }
    }


}
