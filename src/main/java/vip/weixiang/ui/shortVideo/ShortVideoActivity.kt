/*
 * Shows one user's profile header above a looping pager of that user's video media. The pager
 * opens at the position passed in the intent. initView reads the intent, fills the views and asks
 * the view model for the user's online state. loadData then observes the online-state and report
 * results. The pause, resume, back and destroy hooks all drive the shared GSYVideoManager player.
 * Clicks on report, close and the user-info row all go to one ClickListener, which branches on the
 * view id.
 */
package vip.weixiang.ui.shortVideo

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import rx.ObserverWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.PageEventLogger
import app.billing.ConfigManager
import app.customerservice.adapter.VideoBannerAdapter
import app.shortvideo.ShortVideoObserver
import app.shortvideo.ShortVideoViewModel
import app.shortvideo.userOnlineStateCoroutine
import app.shortvideo.userReportCoroutine
import app.ui.base.BaseVmActivity
import app.ui.binding.ImageLoader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import callevents.ClickListenerBase
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import com.zhpan.bannerview.BannerViewPager
import de.hdodenhof.circleimageview.CircleImageView
import dialog.ReportDialog
import compat.ColorResolver
import permission.PermissionRequest
import util.DensityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.user.AddBlockReq
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

class ShortVideoActivity : BaseVmActivity<ShortVideoViewModel>() {
    companion object {
        @JvmField
        val initialIndex = 0
    }
    /**
     * Set from the "userDetail" extra; the non-null cast in initView means the extra must be
     * present or the cast throws.
     */
    private var userDetail: UserDetail? = null
    private lateinit var bannerViewPager: BannerViewPager<Media>
    /**
     * Defaults to 701 and is replaced by the "_callSource" extra; it is later handed to the call
     * permission consumer.
     */
    var callSource = 701
    var clickListener: ClickListener = ClickListener()

    override fun getLayoutId(): Int {
        return R.layout.activity_short_video
    }

    override fun initView() {
        userDetail = intent.getSerializableExtra("userDetail") as UserDetail
        // Starting page for the pager; it defaults to initialIndex (0) and is only used when at
        // least one video exists.
        val index = intent.getIntExtra("position", initialIndex)
        callSource = intent.getIntExtra("_callSource", 701)

        // Only updates the logger entry if one is already registered for this activity class.
        PageEventLogger.pageEvents[ShortVideoActivity::class.java]?.apply {
            broadcasterId = userDetail?.userId
        }

        bannerViewPager = findViewById(R.id.bvp_banner)

        // 获取内部 ViewPager2 的 RecyclerView
        val viewPager = bannerViewPager.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_main)
        // The safe cast leaves overscroll unchanged if the pager's first child is not a
        // RecyclerView.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView
        // 关闭越界滚动效果(OVER_SCROLL_NEVER)
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

        userDetail?.let { userDetail ->
            // Load portrait using ImageLoader
            val portraitUrl = userDetail.avatarMiddleThumbUrl
            val portraitView = findViewById<CircleImageView>(R.id.mCircleImageViewPortrait)
            ImageLoader.loadPortrait(portraitUrl, portraitView)

            findViewById<TextView>(R.id.mTextViewNickName).text = userDetail.nickname

            findViewById<TextView>(R.id.mTextViewLocation).text = userDetail.country

            // 从 userDetail.mediaList 中获取媒体列表,并过滤出视频类型的媒体
            val videoList = mutableListOf<Media>()
            val mediaList: List<Media>? = userDetail.mediaList
            // Only media whose mediaType is exactly "video" are kept, in their original order; a
            // null or empty list leaves videoList empty.
            if (mediaList != null && mediaList.isNotEmpty()) {
                // 过滤出所有类型为视频的媒体项
                for (media in mediaList) {
                    if (media.mediaType == "video") {
                        videoList.add(media)
                    }
                }
            }

            // Set age and gender background
            findViewById<TextView>(R.id.mTextViewAge).apply {
                // A gender of 1 gets the boy background and isSelected true; any other value,
                // including 0, gets the girl background.
                setBackgroundResource(
                    if (userDetail.gender == 1) R.drawable.shape_gender_boy_bg
                    else R.drawable.shape_gender_girl_bg
                )
                visibility = View.VISIBLE
                isSelected = userDetail.gender == 1
                text = userDetail.age.toString()
            }


            // With no videos the banner gets no adapter, no page callback and no starting page, so
            // the header still shows but the pager stays empty.
            if (videoList.isNotEmpty()) {
                bannerViewPager.apply {
                    setAdapter(VideoBannerAdapter(this@ShortVideoActivity))
                    // Registers the banner as a lifecycle observer so it follows this activity's
                    // lifecycle.
                    lifecycle.addObserver(this)
                    removeDefaultPageTransformer()
                    // Pages wrap around from last to first but never advance on their own.
                    setCanLoop(true)
                    setAutoPlay(false)
                    removeMarginPageTransformer()
                    // The 30dp bottom indicator margin is converted to pixels for the current
                    // screen density.
                    setIndicatorMargin(0, 0, 0, DensityUtils.dp2px(30f))
                    val normalColor = ColorResolver.getColor(applicationContext, R.color.banner_normal);
                    val checkedColor = ColorResolver.getColor(applicationContext, R.color.banner_check);
                    // ✅ 获取当前配置
                    // ✅ 修改样式值
                    setIndicatorSliderColor(normalColor, checkedColor)
                    // Builds the pages from videoList after all the settings above have been
                    // applied.
                    create(videoList)

                }

                // Each page change releases every player, so the video on the page being left
                // stops.
                bannerViewPager.registerOnPageChangeCallback(PageSelectedListener())

                // Called after create so the requested position exists; with looping on, the
                // banner maps it into its own page range.
                bannerViewPager.setCurrentItem(index)

            }
        }

        // The online state is only requested when the user has an id; the result arrives in
        // onlineStateLiveData, which loadData observes.
        userDetail?.userId?.let { userId ->
            viewModel.request(
                { userOnlineStateCoroutine(viewModel, userId) },
                viewModel.onlineStateLiveData
            )
        }

        findViewById<ImageView>(R.id.mImageViewReport).setOnClickListener(clickListener)

        findViewById<ImageView>(R.id.mImageViewClose).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.mLinearLayoutUserInfo).setOnClickListener(clickListener)
    }

    /**
     * A nested class without an outer reference, because it only calls the global player manager.
     */
    class PageSelectedListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    override fun loadData() {
        // Both results use the same observer type, told apart by its second argument.
        viewModel.onlineStateLiveData.observe(this, ShortVideoObserver(this, 0))

        viewModel.reportLiveData.observe(this, ShortVideoObserver(this, 1))
    }

    override fun onBackPressed() {
        // If a video is in full-window mode, back only leaves that mode and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // listener() can be null when no video is active; the safe call then skips the pause.
        GSYVideoManager.instance().listener()?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.instance().listener()?.onVideoResume()
    }

    /**
     * An inner class so the branches can read userDetail and callSource and start screens from
     * this activity.
     */
    inner class ClickListener : ClickListenerBase() {
        override fun onSingleClick(source: View?) {
            when (source?.id) {
                R.id.mImageViewReport -> {
                    // 显示投诉对话框
                    val complaintDialog = ReportDialog(
                        supportFragmentManager,
                        ComplaintSubmitListener(this@ShortVideoActivity)
                    )
                    complaintDialog.show(supportFragmentManager, ReportDialog.TAG)
                }
                R.id.mImageViewClose -> {
                    this@ShortVideoActivity.finishActivity()
                }
                // Outside the review package, a coin balance below unitPrice stops the call and
                // opens the recharge screen. For example, 50 coins against a price of 60 shows the
                // toast and returns. A null price counts as 0, so it never blocks a non-negative
                // balance.
                R.id.mFrameLayoutVideo -> {
                    val coins = BaseApplication.coinBalance

                    if (!ConfigManager.Holder.INSTANCE.isReviewPackage()) {
                        if (coins < (userDetail?.unitPrice ?: 0)) {
                            showToast(0, getString(R.string.coin_not_enough))
                            ConsumptionActivity.Launcher.startWithEntry(this@ShortVideoActivity,
                                    "anchor_profile_video_call"
                                )
                            return
                        }
                    }


                    userDetail?.let {
                        // Returning here leaves onSingleClick without requesting permissions.
                        val anchorId = it.userId ?: return
                        // Asks for microphone and camera together; the consumer receives the call
                        // source, the anchor id and this activity.
                        PermissionRequest(this@ShortVideoActivity).request(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                        ).subscribe(ObserverWrapper(
                            com.facebook.internal.CallOutPermissionConsumer(
                                    callSource,
                                    3,
                                    this@ShortVideoActivity,
                                    anchorId
                                )
                            )
                        )
                    }
                }
                R.id.mLinearLayoutUserInfo -> {
                    // Entry 0 is taken as the current activity and entry 1 as the one below it;
                    // with fewer than two entries the click does nothing.
                    val activityList = ActivityUtils.getActivityList()
                    if (activityList.size >= 2) {
                        val currentActivity = activityList[0] as Activity
                        val previousActivity = activityList[1] as Activity
                        // If the screen below is this same user's info page, finishing returns to
                        // it instead of stacking another copy; otherwise a new info page starts
                        // with source 616.
                        if (currentActivity is ShortVideoActivity && previousActivity is AnchorInfoActivity && previousActivity.userId == userDetail?.userId) {
                            currentActivity.finish()
                        } else {
                            AnchorInfoActivity.Launcher.start(
                                616,
                                this@ShortVideoActivity,
                                userDetail?.userId
                            )
                        }
                    }
                }
            }
        }

        // 内部投诉提交监听器类
        inner class ComplaintSubmitListener(
            private val activity: ShortVideoActivity
        ) : ReportDialog.ReportListener {
            /**
             * Sends a "Report" complaint with the chosen reason as its sub-category; the result
             * goes to reportLiveData, and a user without an id is skipped silently.
             */
            override fun onReportSelected(reason: String) {
                activity.userDetail?.let { userDetail ->
                    val userId = userDetail.userId ?: return
                    activity.viewModel.request(
                        { userReportCoroutine(
                            activity.viewModel,
                            AddBlockReq().apply {
                                complainCategory = "Report"
                                broadcasterId = userId
                                complainSub = reason
                            }
                        ) },
                        activity.viewModel.reportLiveData
                    )
                }
            }
        }
    }
}
