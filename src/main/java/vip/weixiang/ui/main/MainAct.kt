/*
 * MainAct is the home screen: it hosts four tab fragments in a ViewPager2 that is switched from a
 * bottom navigation bar, and it subscribes to most app-wide EventBus events. initView hides menu
 * items based on review mode and config, starts two repeating timers, and fires a batch of view
 * model requests. It also connects the chat SDK and a socket.io connection and builds the Play
 * billing client. loadData then attaches LiveData to numbered MainObserver and MultiCallback
 * handlers. Dialogs offered to enqueueDialog are shown one at a time through dialogQueue and
 * currentDialog. Incoming calls become a floating window with a looping vibration, and purchases
 * are verified with the server and reported to AppsFlyer and Facebook.
 */
package vip.weixiang.ui.main

import app.analytics.PageEventLogger
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import app.ui.base.BaseVmActivity
import ui.clicks.ClickHandler
import com.android.billingclient.api.BillingClient
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import dialog.AbnormalCallDialog
import dialog.AppUpgradeDialog
import dialog.CallFloatDismissListener
import dialog.CallFloatShowListener
import dialog.CallSession
import dialog.DiscountDialog
import dialog.PresentedDialog
import dialog.PromotionDialog
import dialog.StrongGuideDialog
import app.dispatch.MultiCallback
import app.vallaria.VallaRiaFragment
import app.floating.FloatingLifecycleCallbacks
import floatwindow.FloatingWindowController
import anchorpage.AnchorHomeFragment
import app.ui.binding.ImageLoader
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.socket.client.IO
import java.math.BigDecimal
import java.net.URISyntaxException
import java.util.Currency
import java.util.Objects
import java.util.Timer
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import callevents.ClickListenerBase
import logging.Logger2
import app.main.AppConfigCallback
import app.main.AppConfigJob
import app.main.AppsFlyerCallback
import app.main.sendAppsFlyerError
import app.main.CallResultAction
import app.main.CallResultCallback
import app.main.CreateImSessionAction
import app.main.FriendsListCallback
import app.main.GetAllFriendsListJob
import app.main.getPayChannel
import app.main.getRcToken
import app.main.getStrongGuideConfig
import app.main.GoodsListJob
import app.main.googlePay
import app.main.GooglePurchaseCallback
import app.main.HangUpCallback
import app.main.hangUp
import app.main.ImSessionCallback
import app.main.InappListCallback
import app.main.MainObserver
import app.main.MainViewModel
import app.main.MissedCallCallback
import app.main.PayChannelCallback
import app.main.pickUp
import app.main.PresentedCountDownTimer
import mainui.PresentedTimerTask
import app.main.PromotionCountDownTimer
import mainui.PromotionTimerTask
import app.main.fetchRecommend
import app.main.DialogDismissListener
import app.main.StrongGuideCallback
import app.main.SubmitEvaluateAction
import app.main.FriendsListSaveCallback
import app.main.SubmitInstallRefererJob
import app.main.InstallRefererCallback
import app.main.SubscribeListJob
import app.main.StatusReportCallback
import app.main.SwitchModeJob
import app.main.TelephonePickUpCallback
import app.main.AppsFlyerUploadAction
import app.main.VideoChatLogUploadJob
import app.billing.BillingManager
import app.billing.BillingStateListener
import app.billing.ActivityStack
import app.billing.ClosedSocketListener
import app.billing.CommandDispatcher
import app.billing.ConnectedSocketListener
import app.billing.ConnectingSocketListener
import app.billing.UserManager
import app.billing.SecondaryDismissListener
import app.billing.TimeoutSocketListener
import io.socket.client.Socket
import cyritec.ImFragment
import app.network.ApiInterceptor
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionRequest
import rx.ObserverWrapper
import app.callin.HtmlCompat
import app.user.UserFragment
import util.AppPrefs
import util.DensityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.AbnormalCallCompensationEvent
import vip.weixiang.bean.event.AppFrontBackEvent
import vip.weixiang.bean.event.CallResultEvent
import vip.weixiang.bean.event.CallTimeOutEvent
import vip.weixiang.bean.event.CreateImSessionEvent
import vip.weixiang.bean.event.GetAllFriendsListEvent
import vip.weixiang.bean.event.OnCallEvent
import vip.weixiang.bean.event.PayCallbackEvent
import vip.weixiang.bean.event.PaySuccessEvent
import vip.weixiang.bean.event.PurchaseSuccessEvent
import vip.weixiang.bean.event.RechargeOrderStatusEvent
import vip.weixiang.bean.event.SubmitEvaluateEvent
import vip.weixiang.bean.event.TelephoneMessageHangUpEvent
import vip.weixiang.bean.event.TelephoneMessageLogUploadEvent
import vip.weixiang.bean.event.TelephoneMessagePickUpEvent
import vip.weixiang.bean.event.UnReadMessageEvent
import vip.weixiang.bean.event.UploadAppsFlyerDataEvent
import vip.weixiang.bean.event.UploadAppsFlyerErrorEvent
import vip.weixiang.bean.event.UserAvatarSearchEvent
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.FaqLogReq
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.bean.req.anchor.RecommendReq
import vip.weixiang.bean.req.coin.GetGoodsListReq
import vip.weixiang.bean.req.coin.GooglePayReq
import vip.weixiang.bean.req.user.SwitchModeReq
import vip.weixiang.bean.req.videocall.CallResultReq
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.chat.ChatActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

class MainAct : BaseVmActivity<MainViewModel>() {
    @JvmField
    var tvBadge: TextView? = null
    @JvmField
    var promotionDialog: PromotionDialog? = null
    @JvmField
    var discountDialog: DiscountDialog? = null
    @JvmField
    var promotionCountDownTimer: PromotionCountDownTimer? = null
    @JvmField
    var presentedCountDownTimer: PresentedCountDownTimer? = null
    @JvmField
    var currentDialog: DialogFragment? = null
    @JvmField
    var promotionTimer: Timer? = null
    @JvmField
    var presentedTimer: Timer? = null
    @JvmField
    var evaluateObserver: MultiCallback? = null
    @JvmField
    var userFragment: UserFragment? = null
    @JvmField
    var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    @JvmField
    var isFirstLoad = true
    @JvmField
    var isFirstShow = true
    @JvmField
    var dialogQueue: LinkedBlockingDeque<DialogFragment> = LinkedBlockingDeque()

    @JvmField
    val unreadObserver = MainObserver(this, 9)

    @JvmField
    var clickListener: ClickListenerBase = object : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            val id = v?.id
            if (id == null || id != R.id.mLinearLayoutDiscount) {
                if (id == null || id != R.id.mFrameLayoutPromotion) {
                    if (id != null && id == R.id.mImageViewRecharge) {
                        ConsumptionActivity.startWithEntry(this@MainAct, "match_float")
                    }
                } else {
                    // When no promotion dialog has been assigned yet, the tap is ignored.
                    promotionDialog?.let {
                        it.dismissed = true
                        it.show(
                            it.manager,
                            PromotionDialog.TAG
                        )
                    }
                }
            } else {
                discountDialog?.let {
                    it.dismissed = true
                    it.show(
                        it.manager,
                        DiscountDialog.TAG
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun abnormalCallCompensationEvent(event: AbnormalCallCompensationEvent) {
        // The dialog is shown on the top activity's fragment manager, not this one, so it appears
        // over whatever screen is in front. If the top activity is not a BaseActivity, nothing is
        // shown.
        val topActivity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        val content = event.content
        val manager = topActivity.supportFragmentManager
        val abnormalCallCompensationDialog = AbnormalCallDialog(manager, content)
        abnormalCallCompensationDialog.show(abnormalCallCompensationDialog.manager, AbnormalCallDialog.TAG)
    }


    /**
     * Runs the whole startup sequence. It adjusts menus, builds the pager, requests permissions
     * once, starts the timers and fires the view model requests. It then connects the chat SDK,
     * opens the command socket and starts billing.
     */
    override fun initView() {
        val currentUser = UserManager.Holder.INSTANCE
        // In review mode the recharge icon is hidden and the flash-chat tab is removed from the
        // menu.
        if (currentUser.isReviewMode()) {
            findViewById<ImageView>(R.id.mImageViewRecharge).visibility = View.GONE
            val menu =
                findViewById<BottomNavigationView>(R.id.mBottomNavigationView).menu
            menu.removeItem(R.id.nav_flash_chat)
        }
        // The feature is enabled only when both the strategy and its VallaRia config exist and the
        // config's switch is true. In every other case the flash-chat item is removed.
        val strategy = currentUser.getConfigStrategy()
        var isVallaRiaEnabled = false
        val vallaRiaConfig = strategy?.getVallaRiaConfig()
        if (strategy != null && vallaRiaConfig != null) isVallaRiaEnabled = vallaRiaConfig.switch
        if (!isVallaRiaEnabled) {
            findViewById<BottomNavigationView>(R.id.mBottomNavigationView).menu.removeItem(
                R.id.nav_flash_chat
            )
        }

        // Swiping is disabled, so pages change through code, here from the bottom navigation
        // listener, and not by user drag.
        findViewById<ViewPager2>(R.id.mViewPager).isUserInputEnabled = false
        userFragment =
            UserFragment()

        // The list order fixes the page indices: 0 anchor home, 1 IM, 2 VallaRia, 3 user.
        val mutableListOf = mutableListOf(
            AnchorHomeFragment(),
            ImFragment(),
            VallaRiaFragment(),
            userFragment!!
        )

        // createFragment returns the prebuilt instances from the list instead of creating new
        // ones, so userFragment is the same object the pager shows.
        findViewById<ViewPager2>(R.id.mViewPager).setAdapter(object :
            FragmentStateAdapter(this) {
            override fun createFragment(i: Int): Fragment {
                return mutableListOf.get(i)
            }

            override fun getItemCount(): Int {
                return mutableListOf.size
            }
        })
        // A limit of 3 with four pages keeps every page created. From page 0, pages 1 to 3 are all
        // within the limit.
        findViewById<ViewPager2>(R.id.mViewPager).setOffscreenPageLimit(3)
        // Icons are sized to 32dp. Setting the tint list to null below lets them keep their own
        // colours instead of the selected and unselected tint.
        findViewById<BottomNavigationView>(R.id.mBottomNavigationView).setItemIconSize(
            DensityUtils.dp(32.0f).toInt()
        )
        findViewById<BottomNavigationView>(R.id.mBottomNavigationView).setItemIconTintList(
            null
        )
        // Selection handling is delegated to MainObserver with selector 0.
        findViewById<BottomNavigationView>(R.id.mBottomNavigationView).setOnItemSelectedListener(
            MainObserver(this, 0)
        )

        // The badge is attached by walking the widget's children. Child 0 must be the
        // BottomNavigationMenuView, and its child 1 is the second menu item. If that structure
        // differs, these casts throw.
        val menuView = findViewById<BottomNavigationView>(R.id.mBottomNavigationView)
            .getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(1) as BottomNavigationItemView
        val badgeView = LayoutInflater.from(this)
            .inflate(R.layout.layout_badge_view, menuView, false)

        itemView.addView((badgeView))
        tvBadge = (badgeView.findViewById<TextView>(R.id.tv_badge))
        tvBadge?.visibility = View.GONE
        // The permissions are asked for only on the first run. The pref is flipped before the
        // request, so a denial does not cause another prompt on the next launch.
        if (AppPrefs.getBoolean("init_permissions", true)) {
            AppPrefs.putBoolean("init_permissions", false)
            val permissionRequest = PermissionRequest(this)
            permissionRequest.request(
                *arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                *arrayOf(
                    "android.permission.RECORD_AUDIO",
                    "android.permission.CAMERA"
                )
            )
                .subscribe(ObserverWrapper(
                    MultiCallback(
                        8
                    )
                ))
        }
        // Each task first runs after 3000 ms and then every 60000 ms on the Timer's own background
        // thread. For example, the runs happen at 3 s, 63 s, 123 s and so on.
        promotionTimer = Timer()
        promotionTimer!!.schedule(PromotionTimerTask(
            this@MainAct
        ), 3000, 60000)
        presentedTimer = Timer()
        presentedTimer!!.schedule(PresentedTimerTask(
            this@MainAct
        ), 3000, 60000)

        viewModel.getSelfUserInfo()
        // The strong-guide config is fetched only outside review mode. Its result goes to
        // strongGuideLiveData, which loadData observes.
        if (!currentUser.isReviewMode()) {
            val mainViewModel = viewModel
            mainViewModel.request(
                { getStrongGuideConfig() },
                mainViewModel.strongGuideLiveData,
                StrongGuideCallback()
            )
        }

        // An empty stored version key is replaced by "0" before it is passed to AppConfigJob.
        var appConfigVersionKey = AppPrefs.getString("app_config_version_key")
        if (TextUtils.isEmpty(appConfigVersionKey)) {
            appConfigVersionKey = "0"
        }
        val mainViewModel2 = viewModel
        mainViewModel2.request(
            AppConfigJob(
                mainViewModel2,
                appConfigVersionKey
            ),
            mainViewModel2.appConfigLiveData,
            AppConfigCallback(
                mainViewModel2
            )
        )

        mainViewModel2.getUserCoins()
        mainViewModel2.request(
            { mainViewModel2.getPayChannel() },
            null,
            PayChannelCallback()
        )


        mainViewModel2.request(
            SubscribeListJob(
                mainViewModel2
            ),
            mainViewModel2.subscribeListLiveData,
            FriendsListSaveCallback()
        )
        val bean = GetGoodsListReq()
        // Goods are requested for pay channel "GP" only, and the result is handled by
        // InappListCallback.
        bean.setPayChannel("GP")
        mainViewModel2.request(
            GoodsListJob(
                mainViewModel2,
                bean
            ),
            null,
            InappListCallback()
        )
        mainViewModel2.request(
            GetAllFriendsListJob(
                mainViewModel2
            ),
            null,
            FriendsListCallback()
        )
        // An initial status report is sent with SwitchModeReq(0). appFrontBackEvent later sends
        // the requests carried by its events through the same job.
        val user = SwitchModeReq(0)
        mainViewModel2.request(
            SwitchModeJob(
                mainViewModel2,
                user
            ),
            null,
            StatusReportCallback()
        )
        // The install referrer is sent once; InstallRefererCallback sets the flag on success.
        val installRefererReq = BaseApplication.installRefererReq
        if (installRefererReq != null && !AppPrefs.getBoolean("SUBMIT_INSTALL_REFERER_FLAG", false)) {
            mainViewModel2.request(SubmitInstallRefererJob(mainViewModel2, installRefererReq), null, InstallRefererCallback())
        }
        findViewById<LinearLayout>(R.id.mLinearLayoutDiscount).setOnClickListener(
            clickListener
        )
        findViewById<FrameLayout>(R.id.mFrameLayoutPromotion).setOnClickListener(
            clickListener
        )
        findViewById<ImageView>(R.id.mImageViewRecharge).setOnClickListener(clickListener)
        val user2 = UserManager.Holder.INSTANCE
        // Connects with the user's chat token, or with an empty string when no user is stored.
        connectRongIm(if (user2.getUser() == null) "" else user2.getUser()!!.rongcloudToken)
        val commandDispatcher = CommandDispatcher.Holder.INSTANCE
        // The dispatcher is marked disconnected before a new socket replaces the old one.
        // ConnectedSocketListener receives the dispatcher so it can update this state on
        // "connect".
        commandDispatcher.connected = false

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(ApiInterceptor(1))
        val build = clientBuilder.build()

        // forceNew gives a fresh connection instead of a shared one. The user token travels in the
        // query string. One OkHttp client with ApiInterceptor(1) serves both polling and websocket
        // transports.
        val socketOptions = IO.Options()
        socketOptions.forceNew = true
        socketOptions.reconnection = true
        socketOptions.query = "token=" +
            (if (user2.getUser() != null) user2.getUser()!!.userToken else "")
        socketOptions.callFactory = build
        socketOptions.webSocketFactory = build
        // A malformed socket URL only prints the exception; commandDispatcher.socket keeps
        // whatever value it held before.
        try {
            commandDispatcher.socket = IO.socket(CommandDispatcher.socketUrl(), socketOptions)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        // Server responses and pushed messages share one listener, so the listener must tell them
        // apart itself.
        commandDispatcher.socket.on("responseEvent", commandDispatcher.messageListener)
        commandDispatcher.socket.on("messageEvent", commandDispatcher.messageListener)
        commandDispatcher.socket.on("connecting", ConnectingSocketListener())
        commandDispatcher.socket.on("connect_timeout", TimeoutSocketListener())
        commandDispatcher.socket.on("connect", ConnectedSocketListener(commandDispatcher))
        commandDispatcher.socket.on("disconnect", ClosedSocketListener())
        val socket = commandDispatcher.socket
        // connect is called after all listeners are registered, so early events such as "connect"
        // reach them.
        socket?.connect()

        val billingManager = BillingManager.getInstance()
        // A new BillingClient is built on every initView. Purchase updates go to the manager's
        // queryExecutor.
        billingManager.billingClient = BillingClient.newBuilder(this).setListener(billingManager.queryExecutor)
            .enablePendingPurchases().build()

        val mBillingClient = billingManager.billingClient
        // Connection starts only when the client exists and reports isReady false. A null client
        // gives null == false, which is false, so nothing happens.
        if (mBillingClient?.isReady == false) {
            billingManager.billingClient?.startConnection(BillingStateListener(billingManager))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(onCallEvent: OnCallEvent?) {
        if (onCallEvent == null) return
        val instance = ActivityStack.instance.value
        instance.presenter?.close()
        // Without a top activity nothing is created, and the old presenter stays closed.
        val call = ActivityStack.getTopActivity() ?: return
        val callSession = CallSession()
        instance.presenter = callSession
        val secondaryDismissListener = SecondaryDismissListener(instance)
        callSession.context = call
        callSession.callEvent = onCallEvent
        callSession.onDismissListener = secondaryDismissListener
        val avatarThumbUrl = onCallEvent.avatarThumbUrl
        // The session is already installed as presenter at this point. A blank avatar or nickname
        // stops here, so no floating window is shown.
        if (avatarThumbUrl.isNullOrBlank() || onCallEvent.nickname.isNullOrBlank()) return
        val layoutParams = FrameLayout.LayoutParams(-1, -2, Gravity.CENTER_HORIZONTAL)
        layoutParams.setMargins(0, DensityUtils.getStatusBarHeight(), 0, 0)
        // The layout, params and callbacks are static settings on FloatingLifecycleCallbacks and
        // must be set before attachFloatingView. Registering it as lifecycle callbacks lets it
        // handle later activity changes.
        FloatingLifecycleCallbacks.layoutId = R.layout.layout_telephone_message
        FloatingLifecycleCallbacks.layoutParams = layoutParams
        FloatingLifecycleCallbacks.onShowCallback = CallFloatShowListener(callSession)
        FloatingLifecycleCallbacks.onHideCallback = CallFloatDismissListener(callSession)
        FloatingLifecycleCallbacks.attachFloatingView(call)
        call.application.registerActivityLifecycleCallbacks(FloatingLifecycleCallbacks)
        try {
            // Moving the session's lifecycle to RESUMED and tagging its page-event entry with the
            // caller id can throw; such failures are only printed, and the call UI continues.
            callSession.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            val logPageEventBean =
                PageEventLogger.pageEvents[CallSession::class.java] as LogPageEventBean?
            logPageEventBean?.broadcasterId = onCallEvent.fromUserId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The floating view can be dragged but does not snap to the screen edge.
        FloatingLifecycleCallbacks.magnetEnabled = true
        val floatingMagnetView = FloatingWindowController.getInstance().floatingView
        floatingMagnetView?.updateDragState(true)
        FloatingWindowController.getInstance().floatingView?.setAutoMoveToEdge(false)
        val floatingView = FloatingWindowController.getInstance().floatingView
        val civ_portrait = floatingView?.findViewById<CircleImageView>(R.id.civ_portrait)
        val tv_nickname = floatingView?.findViewById<TextView>(R.id.tv_nickname)
        val tv_age = floatingView?.findViewById<TextView>(R.id.tv_age)
        val tv_location = floatingView?.findViewById<TextView>(R.id.tv_location)
        val tv_coins = floatingView?.findViewById<TextView>(R.id.tv_coins)
        if (civ_portrait != null) {
            ImageLoader.loadPortrait(onCallEvent.avatarThumbUrl, civ_portrait)
        }
        if (tv_nickname != null) {
            tv_nickname.text = onCallEvent.nickname
        }
        if (tv_age != null) {
            // Gender 1 gets the boy background and selected state. Null or any other value gets
            // the girl background and unselected state.
            tv_age.setBackgroundResource(
                if (onCallEvent.gender != null && onCallEvent.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg
            )
            tv_age.visibility = View.VISIBLE
            tv_age.isSelected = onCallEvent.gender != null && onCallEvent.gender == 1
            tv_age.text = onCallEvent.age.toString()
        }
        if (tv_location != null) {
            // The location is hidden when country is null or empty and shown otherwise.
            tv_location.setVisibility(if (onCallEvent.country == null || !onCallEvent.country!!.isNotEmpty()) View.GONE else View.VISIBLE)
            tv_location.setText(onCallEvent.country)
        }
        if (tv_coins != null) {
            // The price line is hidden in review mode.
            tv_coins.visibility =
                if (!UserManager.Holder.INSTANCE.isReviewMode()) View.VISIBLE else View.GONE
        }
        // Both branches build the same HTML. A free call shows "free" in light blue followed by
        // the free-call suffix. A paid call shows the unitPrice in amber followed by the per-unit
        // text.
        tv_coins?.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(
                if (onCallEvent.free) ("<font color='#6FD8FF'>" + callSession.context?.getString(
                    R.string.free
                ) + "</font> " + callSession.context?.getString(R.string.free_call_prompt_suffix)) else ("<font color='#FFC107'>" + onCallEvent.unitPrice + "</font> " + callSession.context?.getString(
                    R.string.unit_call
                ))
            )
        } else {
            Html.fromHtml(
                if (onCallEvent.free) ("<font color='#6FD8FF'>" + callSession.context?.getString(
                    R.string.free
                ) + "</font> " + callSession.context?.getString(R.string.free_call_prompt_suffix)) else ("<font color='#FFC107'>" + onCallEvent.unitPrice + "</font> " + callSession.context?.getString(
                    R.string.unit_call
                ))
            )
        })
        // The pattern alternates off and on durations in ms: wait 0, buzz 1000, pause 1000, buzz
        // 2000, pause 2000, buzz 1000, for 7000 ms in total. Repeat index 0 loops the whole
        // pattern until it is cancelled.
        val jArr = longArrayOf(0, 1000, 1000, 2000, 2000, 1000)
        // The Vibrator service is looked up once and cached in AppPrefs.vibrator for later calls.
        if (AppPrefs.vibrator == null) {
            AppPrefs.vibrator =
                Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        val vibrator = AppPrefs.vibrator
        vibrator?.vibrate(jArr, 0)
        callSession.countDownTimer.start()
        EventBus.getDefault().post(
            TelephoneMessageLogUploadEvent(
                VideoChatLogReq(
                    onCallEvent.channelName,
                    "enter",
                    "oncall"
                )
            )
        )
        // The check avoids the error EventBus raises when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(callSession)) {
            EventBus.getDefault().register(callSession)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallResult(callResultEvent: CallResultEvent) {
        if (UserManager.Holder.INSTANCE.isReviewMode()) {
            return
        }
        // The user info is refreshed after every call so coin and recharge state are current.
        viewModel.getSelfUserInfo()
        val avatar = callResultEvent.getAvatar()
        val nickName = callResultEvent.getNickName()
        val channelName = callResultEvent.getChannelName()
        val user = UserManager.Holder.INSTANCE
        // The flag defaults to true, so the prompt appears on the first call result after install.
        // The flag is cleared only inside the coroutine, after the 800 ms delay.
        if (AppPrefs.getBoolean("app_first_call_flag", true)) {
            // On the first finished call, ask for an in-app review after a short delay
            lifecycleScope.launchWhenCreated {
                delay(800)
                AppPrefs.putBoolean("app_first_call_flag", false)
                val view = LayoutInflater.from(this@MainAct)
                    .inflate(R.layout.dialog_review_inapp, null)
                val dialog = Dialog(this@MainAct)
                val window = dialog.window
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(view, ViewGroup.LayoutParams(-2, -2))
                view.findViewById<TextView>(R.id.tv_praise)
                    .setOnClickListener(ClickHandler(3, dialog, this@MainAct))
                view.findViewById<TextView>(R.id.tv_negative)
                    .setOnClickListener(DialogDismissListener(dialog, 0))
                view.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(DialogDismissListener(dialog, 1))
                dialog.show()
            }
            return
        }
        // getUser() is force-unwrapped here, so this path assumes a logged-in user.
        if (user.getUser()!!.isRecharge) {
            val mainViewModel = viewModel
            mainViewModel.request(
                CallResultAction(
                    mainViewModel,
                    CallResultReq().also { it.setChannelName(channelName) }
                ),
                null,
                CallResultCallback(nickName, avatar)
            )
            return
        }
        // launchType is a static setting read by ConsumptionActivity. The extras name the entry
        // "after_free_call" and carry the caller's nickname and avatar for the guide.
        ConsumptionActivity.launchType = 1
        val intent = Intent(this, ConsumptionActivity::class.java)
        intent.putExtra("entry", "after_free_call")
        intent.putExtra("guideType", 2)
        intent.putExtra("guideNickname", nickName)
        intent.putExtra("guideAvatar", avatar)
        ActivityUtils.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel
        // Only the forever observer needs manual removal. The LiveData observers from loadData are
        // bound to this activity's lifecycle.
        if (evaluateObserver != null) {
            viewModel.resultLiveData.removeObserver(evaluateObserver!!)
        }
        promotionCountDownTimer?.cancel()
        presentedCountDownTimer?.cancel()
        UnReadMessageManager.getInstance().removeObserver(unreadObserver)
        promotionTimer?.cancel()
        presentedTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeOrderStatusEvent(rechargeOrderStatusEvent: RechargeOrderStatusEvent) {
        showToastByResId(R.string.pay_successfully)
        val mainViewModel = viewModel
        mainViewModel.request(
            { mainViewModel.getPayChannel() },
            null,
            PayChannelCallback()
        )
        viewModel.getUserCoins()
        viewModel.getLastSpecialOfferV2()
        viewModel.getPromotion()
    }

    /**
     * Each LiveData gets its own MainObserver selector (1 to 8); selectors 0, 9 and 10 are used in
     * initView and connectRongIm. The user-and-avatar data uses MultiCallback(5) instead.
     */
    override fun loadData() {
        viewModel.userAndAvatarLiveData
            .observe(this, MultiCallback(5))
        viewModel.appConfigLiveData
            .observe(this, MainObserver(this, 1))
        viewModel.userCoinsLiveData
            .observe(this, MainObserver(this, 2))
        viewModel.rongTokenLiveData
            .observe(this, MainObserver(this, 3))
        viewModel.presentedResultLiveData
            .observe(this, MainObserver(this, 4))
        viewModel.coinGoodsLiveData
            .observe(this, MainObserver(this, 5))
        viewModel.lastOfferLiveData
            .observe(this, MainObserver(this, 6))
        viewModel.strongGuideLiveData
            .observe(this, MainObserver(this, 7))
        viewModel.subscribeListLiveData
            .observe(this, MainObserver(this, 8))
        evaluateObserver = MultiCallback(
            6
        )
        // observeForever keeps delivering evaluation results even while the activity is stopped.
        // onDestroy removes it.
        viewModel.resultLiveData.observeForever(evaluateObserver!!)
    }

    /**
     * As a sticky subscriber, this also receives an event posted before the activity registered.
     * The upload happens only when BaseApplication.appsFlyerReq is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun uploadAppsFlyerDataEvent(uploadAppsFlyerDataEvent: UploadAppsFlyerDataEvent) {
        val mainViewModel = viewModel
        val appsFlyerData = BaseApplication.appsFlyerReq
        if (appsFlyerData != null) {
            mainViewModel.request(
                AppsFlyerUploadAction(
                    mainViewModel,
                    appsFlyerData
                ),
                null,
                AppsFlyerCallback()
            )
        }
    }

    // Shows queued dialogs one at a time
    fun enqueueDialog(dialog: DialogFragment?) {
        // A null argument adds nothing and only tries to show the next queued dialog.
        if (dialog != null) {
            dialogQueue.offer(dialog)
        }
        // Stopped or going away (e.g. all finished at logout): a dialog can't be shown now, the queue waits.
        if (supportFragmentManager.isStateSaved) return
        // Only one dialog is shown at a time. For example, with currentDialog set and two dialogs
        // queued, both wait. When the queue is empty, poll returns null, currentDialog stays null
        // and nothing is shown.
        if (currentDialog == null) {
            val poll = dialogQueue.poll()
            currentDialog = poll
            // PresentedDialog is shown on this activity's fragment manager. The other types use
            // the manager they carry. Promotion and discount dialogs get dismissed set to true
            // before showing, as in clickListener.
            if (poll is AppUpgradeDialog) {
                (currentDialog as AppUpgradeDialog).show(poll.manager, AppUpgradeDialog.TAG)
            } else if (poll is PresentedDialog) {
                (currentDialog as PresentedDialog).show(
                    supportFragmentManager,
                    PresentedDialog.TAG
                )
            } else if (poll is PromotionDialog) {
                ((currentDialog) as PromotionDialog).dismissed = true
                ((currentDialog) as PromotionDialog).show(
                    (poll as PromotionDialog).manager,
                    PromotionDialog.TAG
                )
            } else if (poll is DiscountDialog) {
                ((currentDialog) as DiscountDialog).dismissed = true
                ((currentDialog) as DiscountDialog).show(
                    (poll as DiscountDialog).manager,
                    DiscountDialog.TAG
                )
            } else if (poll is StrongGuideDialog) {
                (currentDialog as StrongGuideDialog).show(
                    ((currentDialog) as StrongGuideDialog).manager,
                    StrongGuideDialog.TAG
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appFrontBackEvent(appFrontBackEvent: AppFrontBackEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            SwitchModeJob(
                mainViewModel,
                appFrontBackEvent.req
            ),
            null,
            StatusReportCallback()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun buyGoodsLogEvent(buyGoodsLogReq: BuyGoodsLogReq) {
        viewModel.buyGoodsLogUpload(buyGoodsLogReq)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createImSessionEvent(createImSessionEvent: CreateImSessionEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            CreateImSessionAction(
                mainViewModel,
                createImSessionEvent.broadcasterId
            ),
            null,
            ImSessionCallback()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAllFriendsListEvent(getAllFriendsListEvent: GetAllFriendsListEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            GetAllFriendsListJob(mainViewModel),
            null,
            FriendsListCallback()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 1 with RESULT_OK (-1) is passed on to userFragment; other results stay
        // with this activity.
        if (requestCode == 1 && resultCode == -1) {
            userFragment?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOutTimeOut(callTimeOutEvent: CallTimeOutEvent) {
        if (UserManager.Holder.INSTANCE.isReviewMode()) {
            return
        }
        val broadcasterId = callTimeOutEvent.getBroadcasterId() ?: return
        val mainViewModel = viewModel
        val broadcasterName = if (callTimeOutEvent.getBroadcasterName() != null) {
            callTimeOutEvent.getBroadcasterName()
        } else ""
        val recommendReq = RecommendReq()
        recommendReq.setBroadcasterId(broadcasterId)
        mainViewModel.request(
            { mainViewModel.fetchRecommend(recommendReq) },
            null,
            MissedCallCallback(
                broadcasterName,
                mainViewModel
            )
        )
    }

    // The back key sends the app to the home screen instead of closing this activity
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starting the launcher's MAIN/HOME intent in a new task moves the app to the
            // background. Returning true consumes the key.
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // The special offer and promotion are reloaded on every resume, so they are current
        // whenever this screen returns to the front.
        super.onResume()
        viewModel.getLastSpecialOfferV2()
        viewModel.getPromotion()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payCallbackEvent(payCallbackEvent: PayCallbackEvent) {
        // Type 1 adds a subscription toast. Every type refreshes coins, offer and promotion.
        if (1 == payCallbackEvent.type) {
            showToastByResId(R.string.subscribe_successfully)
        }
        viewModel.getUserCoins()
        viewModel.getLastSpecialOfferV2()
        viewModel.getPromotion()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccessEvent(paySuccessEvent: PaySuccessEvent) {
        val purchase = paySuccessEvent.getPurchase() ?: return
        val googlePayReq = GooglePayReq()
        val accountIdentifiers = purchase.accountIdentifiers
        if (accountIdentifiers != null) {
            googlePayReq.setOrderNo(accountIdentifiers.obfuscatedAccountId)
        }
        googlePayReq.setPurchaseData(purchase.originalJson)
        googlePayReq.setSignature(purchase.signature)
        val mainViewModel = viewModel
        val startTime = System.currentTimeMillis()
        val buyGoodsLogReq = BuyGoodsLogReq()
        buyGoodsLogReq.setEvent("verify_order")
        buyGoodsLogReq.setCode("")
        buyGoodsLogReq.setOrderId(googlePayReq.getOrderNo())
        // The duration is taken right after startTime, so this first log records a duration of
        // about 0 ms.
        buyGoodsLogReq.setDurationTime(System.currentTimeMillis() - startTime)
        buyGoodsLogReq.setResult("")
        buyGoodsLogReq.setResultCode(0L)
        mainViewModel.buyGoodsLogUpload(buyGoodsLogReq)
        mainViewModel.request(
            { googlePay(googlePayReq) },
            null,
            GooglePurchaseCallback(
                googlePayReq,
                startTime,
                mainViewModel,
                purchase
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun purchaseSuccessEvent(purchaseSuccessEvent: PurchaseSuccessEvent) {
        val skuDetailCache = purchaseSuccessEvent.skuDetailCache
        if (skuDetailCache != null) {
            val payAmount = skuDetailCache.payAmount ?: BigDecimal.ZERO
            try {
                val hashMap = HashMap<String, Any>()

                // A non-blank factor above zero scales the amount, truncated to 3 decimals. For
                // example, 4.99 with factor 1.3 gives 6.487. A blank or non-positive factor
                // reports the plain amount. A non-numeric factor throws in BigDecimal, and the
                // catch below then skips every remaining report.
                AppPrefs
                    .getString("hack_revenue_factor_af")
                    .takeIf { it.isNotBlank() && BigDecimal(it) > BigDecimal.ZERO }
                    ?.let { factor ->
                        payAmount.multiply(BigDecimal(factor))
                            .setScale(3, BigDecimal.ROUND_DOWN)
                            .let { revenue ->
                                hashMap["af_revenue"] = revenue
                                hashMap["af_price"] = revenue
                            }
                    }
                    ?: run {
                        hashMap["af_revenue"] = payAmount
                        hashMap["af_price"] = payAmount
                    }
                // The currency is always "USD", whatever the purchase currency.
                hashMap["af_currency"] = "USD"

                AppsFlyerLib.getInstance()
                    .logEvent(
                        this,
                        "af_purchase",
                        hashMap
                    )

                val facebookEventLogger =
                    AppEventsLogger.Companion.newLogger(
                        this
                    )

                facebookEventLogger
                    .logEvent("purchase_success")

                // The Facebook amount uses its own factor with the same rules. The
                // "purchase_success" event above is logged before this and carries no amount.
                AppPrefs
                    .getString("hack_revenue_factor_fb")
                    .takeIf { it.isNotBlank() && BigDecimal(it) > BigDecimal.ZERO }
                    ?.let { factor ->
                        payAmount.multiply(
                            BigDecimal(factor)
                        )
                            .setScale(3, BigDecimal.ROUND_DOWN)
                            .let { amount ->
                                facebookEventLogger
                                    .logPurchase(
                                        amount,
                                        Currency.getInstance("USD")
                                    )
                            }
                    }
                    ?: run {
                        facebookEventLogger
                            .logPurchase(payAmount, Currency.getInstance("USD"))
                    }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun submitEvaluateEvent(submitEvaluateEvent: SubmitEvaluateEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            SubmitEvaluateAction(
                mainViewModel,
                submitEvaluateEvent.req
            ),
            mainViewModel.resultLiveData
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun telephoneMessageHangUpEvent(telephoneMessageHangUpEvent: TelephoneMessageHangUpEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            { hangUp(telephoneMessageHangUpEvent.req) },
            null,
            HangUpCallback(
                telephoneMessageHangUpEvent.req
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun telephoneMessageLogUploadEvent(telephoneMessageLogUploadEvent: TelephoneMessageLogUploadEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            VideoChatLogUploadJob(
                mainViewModel,
                telephoneMessageLogUploadEvent.req
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun telephoneMessagePickUpEvent(telephoneMessagePickUpEvent: TelephoneMessagePickUpEvent) {
        val mainViewModel = viewModel
        mainViewModel.request(
            { pickUp(telephoneMessagePickUpEvent) },
            null, TelephonePickUpCallback(
                telephoneMessagePickUpEvent
            )
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun uploadAppsFlyerErrorEvent(uploadAppsFlyerErrorEvent: UploadAppsFlyerErrorEvent) {
        val mainViewModel = viewModel
        val ref = Ref.ObjectRef<FaqLogReq>()
        val faqLogReq = FaqLogReq()
        ref.element = faqLogReq
        faqLogReq.setEvent(uploadAppsFlyerErrorEvent.getEvent())
        ref.element.setQuestion(uploadAppsFlyerErrorEvent.getQuestion())
        mainViewModel.request({ mainViewModel.sendAppsFlyerError(ref.element) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userAvatarSearchEvent(userAvatarSearchEvent: UserAvatarSearchEvent) {
        // Passes the event data to the view model's avatar search, with the second argument fixed
        // to true.
        viewModel.userAvatarSearch(userAvatarSearchEvent.data, true)
    }

    /**
     * The first successful lookup for an id is cached and later calls return it. A missing view is
     * not cached and comes back as null cast to T, so callers must accept null.
     */
    fun <T : View?> findCachedViewById(i: Int): T {
        var view = viewCache[i]
        if (view != null) {
            return view as T
        }
        view = findViewById<View?>(i)
        if (view != null) {
            viewCache[i] = view
            return view as T
        }
        return null as T
    }

    fun connectRongIm(string: String?) {
        // The total unread count is read once at connect time. The observer below keeps the badge
        // updated afterwards.
        RongIMClient.getInstance()
            .getTotalUnreadCount(
                object :
                    RongIMClient.ResultCallback<Int?>() {
                    override fun onSuccess(t: Int?) {
                        updateUnreadCount(t)
                    }

                    override fun onError(e: RongIMClient.ErrorCode?) {
                    }
                })
        // All listed conversation types count toward the badge through unreadObserver.
        UnReadMessageManager.getInstance()
            .addObserver(
                arrayOf(
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP,
                    Conversation.ConversationType.SYSTEM,
                    Conversation.ConversationType.CUSTOMER_SERVICE,
                    Conversation.ConversationType.CHATROOM,
                    Conversation.ConversationType.APP_PUBLIC_SERVICE,
                    Conversation.ConversationType.PUBLIC_SERVICE,
                    Conversation.ConversationType.ENCRYPTED
                ), unreadObserver
            )
        // MainObserver with selector 10 supplies user info to the chat SDK. The true flag is
        // passed to setUserInfoProvider.
        RongUserInfoManager.getInstance()
            .setUserInfoProvider(
                MainObserver(this, 10),
                true
            )
        RongIM.setConversationListBehaviorListener(
            object : ConversationListBehaviorListener {
                override fun onConversationClick(
                    p0: Context?,
                    p1: View?,
                    uiConversation: BaseUiConversation?
                ): Boolean {
                    return false
                }

                // Returning true consumes the long-click, which suppresses the default handling.
                // This happens for gathered conversations and for official accounts; all other
                // conversations keep the default.
                override fun onConversationLongClick(
                    p0: Context?,
                    p1: View?,
                    uiConversation: BaseUiConversation?
                ): Boolean {
                    if (uiConversation is GatheredConversation) {
                        return true
                    }
                    val attentionList = UserManager.Holder.INSTANCE.getOfficialUserIds()
                    val conversationId = uiConversation?.mCore?.targetId
                    return attentionList.contains(conversationId)
                }

                // Tapping a portrait opens the profile, with code 602, for anyone but an official
                // account. It always returns true, so the default portrait action never runs.
                override fun onConversationPortraitClick(
                    p0: Context?,
                    type: Conversation.ConversationType?,
                    targetId: String?
                ): Boolean {
                    if (!UserManager.Holder.INSTANCE.getOfficialUserIds().contains(targetId)) {
                        AnchorInfoActivity.Launcher.start(602, this@MainAct, targetId)
                    }
                    return true
                }

                override fun onConversationPortraitLongClick(
                    p0: Context?,
                    p1: Conversation.ConversationType?,
                    p2: String?
                ): Boolean {
                    return false
                }
            }
        )
        IMCenter.setConversationClickListener(object : ConversationClickListener {
            // Official accounts and the user's own portrait do nothing. The activity list is read
            // with index 0 as the current activity. If the chat was opened from that same user's
            // profile, the chat is finished to go back there instead of stacking another profile.
            // Otherwise the profile opens with code 601.
            override fun onUserPortraitClick(
                p0: Context?,
                type: Conversation.ConversationType?,
                userInfo: UserInfo?,
                targetId: String?
            ): Boolean {
                val attentionList = UserManager.Holder.INSTANCE.getOfficialUserIds()
                val userId = userInfo?.userId
                val userId1 = UserManager.Holder.INSTANCE.getUserId()
                if (!attentionList.contains(userId) && userId != userId1) {
                    val activityStackList = ActivityUtils.getActivityList()
                    // With fewer than two activities the tap is consumed and nothing opens.
                    if (activityStackList.size < 2) return true
                    val secondActivity = activityStackList[1]
                    val currentActivity = activityStackList[0]
                    if (currentActivity is ChatActivity && secondActivity is AnchorInfoActivity && Objects.equals(
                            (secondActivity as AnchorInfoActivity).userId,
                            userId
                        )
                    ) {
                        currentActivity.finish()
                    } else {
                        AnchorInfoActivity.Launcher.start(601, this@MainAct, targetId)
                    }
                }
                return true
            }

            override fun onUserPortraitLongClick(
                p0: Context?,
                p1: Conversation.ConversationType?,
                p2: UserInfo?,
                p3: String?
            ): Boolean {
                return false
            }

            override fun onMessageClick(p0: Context?, p1: View?, p2: Message?): Boolean {
                return false
            }

            override fun onMessageLinkClick(p0: Context?, p1: String?, p2: Message?): Boolean {
                return false
            }

            override fun onMessageLongClick(p0: Context?, p1: View?, p2: Message?): Boolean {
                return false
            }

            override fun onReadReceiptStateClick(p0: Context?, p1: Message?): Boolean {
                return false
            }
        })

        // The interceptor returns true for every message, so every SDK notification is reported as
        // intercepted.
        RongConfigCenter.notificationConfig().setInterceptor(NotificationInterceptor())

        RongIM.connect(
            string,
            object : RongIMClient.ConnectCallback() {
                override fun onSuccess(s: String?) {
                    Logger2.debug("融云通讯连接成功")
                }

                // Token and authorization errors request a fresh token into rongTokenLiveData,
                // which selector 3 observes. Any other connection error is ignored.
                override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                    if (errorCode === RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                        || errorCode === RongIMClient.ConnectionErrorCode.RC_CONN_NOT_AUTHRORIZED
                        || errorCode === RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE
                        || errorCode === RongIMClient.ConnectionErrorCode.RC_INVALID_PARAMETER
                    ) {
                        val mainViewModel = viewModel
                        mainViewModel.request(
                            { getRcToken() },
                            mainViewModel.rongTokenLiveData
                        )
                    }
                }

                override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
                }
            })
    }

    /**
     * Shows or hides the badge and shares the count. Null keeps the badge hidden and posts
     * nothing. Zero or less hides it. Counts from 1 to 99 show the number, and larger counts such
     * as 150 show "99+". Any non-null count is posted as a sticky event, so later subscribers get
     * the latest value.
     */
    fun updateUnreadCount(integer: Int?) {
        Logger2.debug("消息未读数监听: $integer")
        tvBadge?.setVisibility(View.GONE)
        if (integer != null) {
            tvBadge?.setVisibility(View.VISIBLE)
            if (integer > 0) {
                tvBadge?.setText(if (integer > 99) "99+" else integer.toString())
            } else {
                tvBadge?.setVisibility(View.GONE)
            }
            EventBus.getDefault().postSticky(
                UnReadMessageEvent(
                    integer
                )
            )
        }
    }

    class NotificationInterceptor : DefaultInterceptor() {
        /**
         * Returns true for every message, including a null one.
         */
        override fun isNotificationIntercepted(p0: Message?): Boolean {
            return true
        }
    }
}
