/*
 * Runs one paid one-to-one video call screen. It reads the peer and channel from the launching
 * intent, asks for microphone and camera permission, starts a one-second timer, and wires every
 * control to a single click listener. Server calls go through the view model's request helper, and
 * their results come back through LiveData that loadData binds to VideoChatObserver instances.
 * Agora engine callbacks, EventBus events and the click listener all update the same fields and
 * views, which are looked up through findCachedViewById. The Agora offline callback and a matching
 * OnHangUpEvent both lead to onCallEnd, whose flag lets its work run once, and onDestroy releases
 * the engine, the timers and the microphone mute.
 */
package vip.weixiang.ui.videoChat

import rx.ObserverWrapper as ConsumerObserver
import videochat.ChatScrollListener
import videochat.EditorActionListener
import videochat.ElapsedTimerTask
import videochat.FocusChangeListener
import app.callin.HangUpCallback
import videochat.InputTextWatcher
import videochat.NetworkBusyCallback
import videochat.PermissionCallback
import videochat.VideoChatCountDownTimer
import videochat.VideoChatObserver
import videochat.VideoChatRunnable
import videochat.VideoChatViewModel
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import app.ui.binding.BadgeIconMapper
import dialog.ConfirmDialog
import dialog.ReportDialog
import app.recycler.decor.LinearSpacingDecoration
import app.banner.PermissionResultCallback
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer
import app.customerservice.adapter.VideoChatAdapter
import app.ui.base.BaseVmActivity
import permission.PermissionRequest
import callevents.ClickListenerBase
import logging.Logger2
import app.foreground.MainThreadHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import util.AppPrefs
import util.DensityUtils
import common.KeyboardUtil
import util.ScreenUtils
import app.analytics.PageEventLogger
import app.billing.CommandDispatcher
import app.billing.ConfigManager
import app.billing.UserManager
import app.media.playback.DeferredActionRunnable
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.AskForEvent
import vip.weixiang.bean.event.CallResultEvent
import vip.weixiang.bean.event.EstimatedHangUpTimeEvent
import vip.weixiang.bean.event.MessageEvent
import vip.weixiang.bean.event.OnHangUpEvent
import vip.weixiang.bean.event.PurchaseSuccessEvent
import vip.weixiang.bean.event.RechargeOrderStatusEvent
import vip.weixiang.bean.event.SendGiftResultEvent
import vip.weixiang.bean.event.SendMessageEvent
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.RearCameraConfig
import vip.weixiang.bean.req.CameraSwitchLogReq
import vip.weixiang.bean.req.UpdateAgoraReq
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.bean.req.user.AddBlockReq
import vip.weixiang.bean.req.user.AddFriendReq
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.bean.req.videocall.JoinChannelReq
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.matching.MatchingActivity
import vip.weixiang.utils.CommonUtils
import zc.ChatMessage

class VideoChatActivity : BaseVmActivity<VideoChatViewModel>() {

    /**
     * Read from the "userId" intent extra. It is used as the follow target, the report target, the
     * chat recipient and the RongIM targetId.
     */
    var userId: String? = null // 主播 ID
    var broadcasterAvatar: String? = null // 主播头像
    var peerAvatar: String? = null // 对方头像
    var nickName: String? = null // 对方昵称
    /**
     * Coins per minute, as shown in the matching countdown text. VIP users see it cut to 90
     * percent.
     */
    var videoPrice = 0             // 视频聊天价格
    var channelName: String? = null // 声网频道名称
    var rtcToken: String? = null // Token

    //当前是否是匹配的呼叫 true 是匹配的呼叫
    var isMatchCall = false

    //当前是否匹配中 true匹配中
    var isMatching = true

    var rtcEngine: RtcEngine? = null
    /**
     * Sent messages are stored with true and received ones with false. Because this is a set, an
     * identical text in the same direction is kept once, even though the adapter shows every copy.
     */
    var messages = LinkedHashSet<Pair<String, Boolean>>() // 消息内容和方向
    var chatAdapter: VideoChatAdapter? = null
    /**
     * Set from the last AskForEvent. The ask-gift send button does nothing while it is null.
     */
    var askGift: Gift? = null // 求要礼物
    /**
     * Read by the camera button. While it is null, a tap only clears the first-switch flag and
     * hides the dot, with no switch and no log request.
     */
    var rearCameraConfig: RearCameraConfig? = null
    /**
     * Only one recharge countdown runs at a time: each new low-balance estimate cancels the
     * previous one before starting another.
     */
    var rechargeCountDownTimer: VideoChatCountDownTimer? = null
    /**
     * It is scheduled in initView with a one-second delay and a one-second period. java.util.Timer
     * runs its tasks on its own background thread, not the main thread, and this timer is
     * cancelled in onDestroy.
     */
    var chatTimer = Timer() //每秒执行一次的计时器
    var lastMessageTime = 0L //上一次显示聊天记录的时间戳
    var lastGiftTime = 0L //上一次送礼的时间戳
    var lastGiftCode: String? = null
    /**
     * Count shown as "xN" beside the gift banner. It is reset to 1 whenever a new gift code starts
     * a banner.
     */
    var giftComboCount = 1
    /**
     * Guards onCallEnd so the Agora offline callback and a matching OnHangUpEvent cannot both
     * finish the screen and post CallResultEvent twice.
     */
    var isCallEnded = false //标记是否已处理结束通话逻辑，避免重复执行

    /**
     * View cache keyed by resource id. Entries are kept for the activity's lifetime.
     */
    val viewCache = LinkedHashMap<Int, View>()

    override fun getLayoutId() = R.layout.activity_video_chat

    override fun useEventBus() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of the call and hides its content in
        // the recent-apps preview. KEEP_SCREEN_ON stops the display from sleeping mid-call.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun loadData() {
        // Each result LiveData gets its own VideoChatObserver, tagged with a distinct integer from
        // 0 to 6. All of them are bound to this activity's lifecycle.
        viewModel.rearCameraConfigResult.observe(this, VideoChatObserver(0, this))
        viewModel.openCameraResult.observe(this, VideoChatObserver(1, this))
        viewModel.userInfoResult.observe(this, VideoChatObserver(2, this))
        viewModel.hangUpResult.observe(this, VideoChatObserver(3, this))
        viewModel.followResult.observe(this, VideoChatObserver(4, this))
        viewModel.reportResult.observe(this, VideoChatObserver(5, this))
        viewModel.joinChannelResult.observe(this, VideoChatObserver(6, this))
    }

    override fun initView() {
        setStatusBarDark(false)

        // Extras are read first because the permission flow, log upload, Agora handlers and click
        // actions below all use these fields.
        userId = intent.getStringExtra("userId")
        channelName = intent.getStringExtra("channelName")
        rtcToken = intent.getStringExtra("rtcToken")
        isMatchCall = intent.getBooleanExtra("isMatchCall",false)//是否是匹配的呼叫
        // Overwrites the broadcaster id on this page's analytics entry, if one is registered for
        // this class.
        PageEventLogger.pageEvents[VideoChatActivity::class.java]?.broadcasterId = userId //重新设置主播 id

        //动态权限申请
        val listener = PermissionCallback(this)
        // Audio and camera permissions are requested together. The outcome reaches
        // PermissionCallback through PermissionResultCallback with code 14.
        PermissionRequest(this)
            .request("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
            .subscribe(ConsumerObserver(PermissionResultCallback(14, listener, this)))

        //开始计时
        chatTimer.schedule(ElapsedTimerTask(this), 1000, 1000)

        //在文本框上面显示其他用户消息
        chatAdapter = VideoChatAdapter()
        // run makes the RecyclerView the receiver, so layoutManager, adapter and layoutParams
        // below set the list's own properties.
        findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).run {
            layoutManager = LinearLayoutManager(this@VideoChatActivity)
            adapter = chatAdapter
            addItemDecoration(LinearSpacingDecoration(DensityUtils.dpToPx(10f), 1))
            // Width is 67 percent of the screen width, truncated: a 1080-pixel screen gives 723.6,
            // so 723 pixels.
            layoutParams.width = (ScreenUtils.getScreenWidth() * 0.67).toInt() //根据屏幕宽度设置宽度
        }

        //根据配置决定是否展示摄像头
        val strategy = ConfigManager.Holder.INSTANCE.getStrategy()
        // The camera button stays only when a strategy exists and enables the rear camera. In that
        // case the camera config is fetched; otherwise the button is hidden.
        if (strategy != null && strategy.isCallRearCamera) {
            val viewModel = viewModel
            viewModel.request({ viewModel.rearCameraConfig() }, viewModel.rearCameraConfigResult)
        } else {
            findCachedViewById<ImageView>(R.id.mImageViewCamera).visibility = View.GONE
        }
        //开启麦克风
        setMicrophoneEnabled(true)

        // Logs the "enter" step for this channel. Later steps log "join_success", "user_join",
        // "hangup" and "exit" with the same "chatting" tag.
        viewModel.uploadVideoChatLog(VideoChatLogReq(channelName,"enter","chatting"))


        //输入框按键事件
        findCachedViewById<EditText>(R.id.mEditTextInput).setOnEditorActionListener(EditorActionListener(this))

        //添加文本变化监听器
        findCachedViewById<EditText>(R.id.mEditTextInput).addTextChangedListener(InputTextWatcher(this))

        //输入框焦点状态
        findCachedViewById<EditText>(R.id.mEditTextInput).onFocusChangeListener = FocusChangeListener(this)

        //点击关注
        findCachedViewById<ImageView>(R.id.mImageViewLike).setOnClickListener(clickListener)

        //点击礼物赠予
        findCachedViewById<ImageView>(R.id.mImageViewGift).setOnClickListener(clickListener)

        //点击消息发送
        findCachedViewById<TextView>(R.id.mTextViewSend).setOnClickListener(clickListener)

        //点击举报
        findCachedViewById<ImageView>(R.id.mImageViewReport).setOnClickListener(clickListener)

        //点击挂断通话
        findCachedViewById<ImageView>(R.id.mImageViewHangUp).setOnClickListener(clickListener)

        //点击麦克风
        findCachedViewById<ImageView>(R.id.mImageViewMicrophone).setOnClickListener(clickListener)

        //点击求要礼物发送
        findCachedViewById<TextView>(R.id.mTextViewAskGiftSend).setOnClickListener(clickListener)

        //点击切换摄像头
        findCachedViewById<ImageView>(R.id.mImageViewCamera).setOnClickListener(clickListener)

        //点击充值按钮
        findCachedViewById<TextView>(R.id.mTextViewRecharge).setOnClickListener(clickListener)

        //点击遮罩层
        findCachedViewById<View>(R.id.mViewMaskLayer).setOnClickListener(clickListener)

        //在文本框上面显示其他用户消息，滑动监听
        findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).addOnScrollListener(ChatScrollListener(this))

    }

    /**
     * 显示聊天记录
     */
    fun showChatList() {
        // Stamps when the chat list was last shown, whether by tapping the mask, sending a message
        // or receiving one.
        lastMessageTime = System.currentTimeMillis()
        findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).visibility = View.VISIBLE
    }

    /**
     * 点击事件监听器
     */
    val clickListener = object : ClickListenerBase() {
        // Every control registered in initView shares this one handler, which branches on the view
        // id; ids not listed fall through with no action.
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.mImageViewLike -> {
                    //点击关注
                    userId?.let { followUserId ->
                        val viewModel = viewModel
                        // apply sets the request's followUserId from the lambda argument, which is
                        // the non-null userId. A null userId sends nothing.
                        val addFriendReq = AddFriendReq().apply { this.followUserId = followUserId }
                        //请求关注
                        viewModel.request({ viewModel.addFriend(addFriendReq) }, viewModel.followResult)
                    }
                }
                R.id.mTextViewSend -> {
                    //点击消息发送
                    sendMessage()
                }
                R.id.mImageViewReport -> {
                    //点击举报
                    val reportDialog = ReportDialog(supportFragmentManager, ReportSubmitListener(this@VideoChatActivity))
                    // The chosen reason is submitted through ReportSubmitListener.
                    reportDialog.show(supportFragmentManager, ReportDialog.TAG)
                }
                R.id.mImageViewHangUp -> {
                    //点击挂断通话
                    val confirmDialog = ConfirmDialog(
                        getString(R.string.hang_up_tip),
                        supportFragmentManager,
                        HangUpConfirmListener(this@VideoChatActivity)
                    )
                    // Nothing is sent until the user confirms; HangUpConfirmListener then calls
                    // hangUp and logs the step.
                    confirmDialog.showDialog()
                }
                R.id.mImageViewMicrophone -> {
                    //点击麦克风
                    val microphoneEnabled: Boolean = findCachedViewById<ImageView>(R.id.mImageViewMicrophone).isSelected
                    // The icon's selected state mirrors whether the mic is on, so passing its
                    // negation toggles it: selected mutes, unselected unmutes.
                    setMicrophoneEnabled(!microphoneEnabled)
                }
                R.id.mImageViewGift -> {
                    //点击赠送礼物
                    val tDirectReceiverId = userId
                    val tNickName = nickName
                    // The gift screen opens only when both the peer id and the nickname are
                    // non-null; otherwise the tap is ignored.
                    if (tDirectReceiverId != null && tNickName != null) {
                        ConsumptionActivity.Launcher.startWithUser(
                            this@VideoChatActivity,
                            2,
                            tDirectReceiverId,
                            tNickName,
                            channelName,
                            false
                        )
                    }
                }
                // The balance is turned into a BigDecimal through its string form and compared
                // with the gift's coinPrice, and an equal balance is enough. For example, 120
                // coins against a 120-coin gift opens the purchase, while 100 coins shows a toast
                // and opens recharge with entry "video_ask_for_gift".
                R.id.mTextViewAskGiftSend -> {
                    //点击求要礼物发送
                    askGift?.let { gift ->
                        if (BigDecimal(BaseApplication.coinBalance.toString()) >= gift.coinPrice) {
                            //金币充足，发送求要
                            ConsumptionActivity.Launcher.startWithGift(
                                this@VideoChatActivity,
                                userId,
                                nickName,
                                channelName,
                                askGift?.code,
                                1,
                                true,
                                false
                            )
                        } else {
                            //金币不足，提示充值
                            val msg = getString(R.string.coin_not_enough)
                            showToast(Toast.LENGTH_SHORT, msg)
                            ConsumptionActivity.Launcher.startWithEntry(this@VideoChatActivity, "video_ask_for_gift")
                        }
                    }
                }
                R.id.mImageViewCamera -> {
                    //点击切换摄像头
                    AppPrefs.putBoolean("first_switch_camera",false)
                    // The dot hint is hidden and the first-switch preference is cleared on every
                    // tap, before the config is checked.
                    findCachedViewById<TextView>(R.id.mTextViewDot).visibility = View.GONE
                    //检查开启状态
                    rearCameraConfig?.run {
                        // With the camera already opened, the Agora engine flips cameras directly.
                        // Otherwise a dialog shows the opening price and days taken from the
                        // config.
                        val opened = isOpenCamera
                        if (opened) {
                            //已开启，正常切换摄像头
                            rtcEngine?.switchCamera()
                        } else {
                            //未开启，弹出弹窗询问是否开启
                            val coins = openCoins
                            val day = openDay
                            // The format string receives the coins first and then the days.
                            val msg = String.format(getString(R.string.switch_camera_tip), coins, day)
                            ConfirmDialog(msg, supportFragmentManager, CameraSwitchConfirmListener(coins, this@VideoChatActivity)).showDialog()
                        }
                        //点击切换摄像头后需要调用该接口上报日志给后台
                        val viewModel = viewModel
                        val cameraSwitchLogReq = CameraSwitchLogReq()
                        // The logged isOpen is the state at tap time, before any open request from
                        // the dialog completes, so a tap on an unopened camera logs false.
                        cameraSwitchLogReq.isOpen = isOpenCamera
                        viewModel.request({ viewModel.cameraLogUpload(cameraSwitchLogReq) })
                    }
                }
                R.id.mTextViewRecharge -> {
                    //点击充值按钮
                    ConsumptionActivity.Launcher.startWithEntry(this@VideoChatActivity, "coin_not_enough")
                }
                R.id.mViewMaskLayer -> {
                    //点击遮罩层
                    if (findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).visibility == View.GONE) {
                        showChatList()
                    } else {
                        //隐藏聊天记录
                        findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).visibility = View.GONE //隐藏聊天记录
                        findCachedViewById<EditText>(R.id.mEditTextInput).clearFocus() //清除焦点
                    }
                }
            }
        }
    }

    /**
     * 挂断通话
     */
    fun hangUp() {
        val hangUpReq = HangUpReq()
        hangUpReq.channelName = channelName
        // The request carries reason code 1 and is sent with a HangUpCallback that wraps the same
        // request. The response arrives on hangUpResult.
        hangUpReq.handUpReason = 1
        val viewModel = viewModel
        viewModel.request({ viewModel.hangUp(hangUpReq) }, viewModel.hangUpResult, HangUpCallback(hangUpReq))
    }

    fun sendMessage() {
        val msg = findCachedViewById<EditText>(R.id.mEditTextInput).text.toString()
        // TextUtils.isEmpty rejects only null or zero-length text, so whitespace-only input is
        // still sent.
        if (TextUtils.isEmpty(msg)) {
            showToastByResId(R.string.send_empty_message)
        } else {
            showChatList() //显示聊天消息
            //1.先通过长连接发送消息事件
            val dispatcher = CommandDispatcher.Holder.INSTANCE
            val messageEvent = SendMessageEvent()
            messageEvent.setContent(msg)
            messageEvent.setToUserId(userId)
            // One timestamp is shared by the socket event, the RongIM payload and the commandId.
            // For example, now = 1000 gives commandId "rc1000".
            val now = System.currentTimeMillis()
            messageEvent.setTimestamp(now)
            // The socket step is skipped when the dispatcher has no socket, and a JSON failure
            // only prints a stack trace. Either way, the RongIM send below still runs.
            dispatcher.socket?.let { socket ->
                try {
                    val messageEventJson = messageEvent.toJSON()
                    val eventJsonObject = JSONObject(messageEventJson)
                    socket.emit("messageEvent", eventJsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            //2.发送融云 CommandMessage 自定义消息
            //先创建JSON数据
            val currentUser = UserManager.Holder.INSTANCE
            // The payload carries the sender's own user id, the text and the shared timestamp, and
            // is nested under "data" in the envelope below.
            val dataObject = JSONObject().apply {
                //fromUserId: 发送消息的用户ID，这里是当前用户
                put("fromUserId", currentUser.getUserId())
                put("content", msg)
                put("timestamp", now)
            }
            //再创建标准 WebSocket 消息格式
            val webSocketJsonObject = JSONObject().apply {
                put("code", "200")
                put("commandId", "rc$now")
                put("command", "onChat")
                put("data", dataObject)
            }
            // The envelope is serialized to a string and sent as a CommandMessage named
            // "messageEvent" in a private conversation with the peer.
            val message = CommandMessage.obtain("messageEvent", webSocketJsonObject.toString())
            //使用主播 ID 作为 targetId
            val rongMessage = Message.obtain(userId, Conversation.ConversationType.PRIVATE, message)
            // No callback is passed, so this method learns nothing of the send's success or
            // failure.
            RongIMClient.getInstance().sendMessage(rongMessage, null, null, null)

            //在消息列表中显示该消息，false表示我自己的
            val userAvatarUrl = currentUser.getUser().avatarThumbUrl
            // Own messages go to the adapter with false and the current user's thumbnail. Received
            // ones in messageEvent use true and peerAvatar.
            chatAdapter?.addData(ChatMessage(msg, userAvatarUrl, false))
            messages.add(Pair(msg, true))
            // Scrolls to the newest row, where itemCount - 1 is the index just added. A null
            // adapter falls back to position 0.
            findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).scrollToPosition(chatAdapter?.let { it.itemCount - 1 } ?: 0)
            //清除输入框
            findCachedViewById<EditText>(R.id.mEditTextInput).setText("")
            findCachedViewById<EditText>(R.id.mEditTextInput).clearFocus()

        }
    }

    fun setMicrophoneEnabled(open: Boolean) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // isMicrophoneMute is a device-wide AudioManager setting, not an Agora stream setting,
        // which is why onDestroy resets it to unmuted.
        audioManager.isMicrophoneMute = !open
        findCachedViewById<ImageView>(R.id.mImageViewMicrophone).isSelected = open
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the soft keyboard on every touch-down anywhere on screen, then still passes the
        // event on so the touched view receives it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 点击挂断通话确定监听器
     */
    class HangUpConfirmListener(private val activity: VideoChatActivity) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            // The hang-up request is issued before the "hangup" log. Neither call closes the
            // screen here.
            activity.hangUp()
            activity.viewModel.uploadVideoChatLog(VideoChatLogReq(activity.channelName,"hangup","chatting"))
        }

        override fun onCancel() {
            // 取消操作，不需要处理
        }
    }

    /**
     * 点击举报提交监听器
     */
    class ReportSubmitListener(private val activity: VideoChatActivity) : ReportDialog.ReportListener {
        override fun onReportSelected(tag: String) {
            // 提交举报信息到后台
            val broadcasterId = activity.userId
            // Without a peer id, choosing a reason sends nothing.
            if (broadcasterId != null) {
                val addBlockReq = AddBlockReq().apply {
                    complainCategory = "Report"
                    this.broadcasterId = broadcasterId
                    // The chosen dialog tag becomes the sub-category under the fixed "Report"
                    // category.
                    complainSub = tag
                }
                //请求举报接口
                val viewModel = activity.viewModel
                viewModel.request({ viewModel.repository.addBlock(addBlockReq) }, viewModel.reportResult)
            }
        }
    }

    /**
     * 切换摄像头确认监听器
     * @param coins 开启摄像头需要的金币数
     * @param activity Activity实例
     */
    class CameraSwitchConfirmListener(
        private val coins: Int,
        private val activity: VideoChatActivity
    ) : ConfirmDialog.ConfirmListener {

        override fun onConfirm() {
            // Only a strictly lower balance triggers recharge, so a balance equal to the price
            // proceeds. For example, 50 coins for a 50-coin opening calls openCamera, while 49
            // opens recharge with entry "switch_camera".
            if (BaseApplication.coinBalance < coins) {
                //金币不足，提示充值
                val msg = activity.getString(R.string.coin_not_enough)
                activity.showToast(Toast.LENGTH_SHORT, msg)
                ConsumptionActivity.Launcher.startWithEntry(activity, "switch_camera")
            } else {
                //金币充足，调用开启接口
                val viewModel = activity.viewModel
                viewModel.request({ viewModel.openCamera() }, viewModel.openCameraResult)
            }
        }

        override fun onCancel() {
            // 取消操作，不需要处理
        }
    }

    /**
     * 声网回调
     */
    val rtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {

        // Errors are only logged; the call keeps running.
        override fun onError(code: Int) {
            Logger2.debug("声网 onError：$code")
        }

        // Agora delivers these callbacks off the main thread, so UI work below goes through
        // runOnUiThread while requests are issued directly.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            //用户自己加入的回调
            //上报声网服务器 uid 给后台
            val viewModel = viewModel
            val joinChannelReq = JoinChannelReq().apply {
                // Qualified because JoinChannelReq has its own channelName. The unqualified userId
                // below resolves to the request's field and receives the current user's id, not
                // the peer's.
                channelName = this@VideoChatActivity.channelName
                channelUid = uid.toString() //这是声网返回的uid
                userId = UserManager.Holder.INSTANCE.getUserId()
            }
            // No LiveData receives the result; NetworkBusyCallback, built around the view model,
            // is passed instead.
            viewModel.request({ viewModel.joinChannel(joinChannelReq) }, null, NetworkBusyCallback(viewModel))

            //上报采集的声网 uid 给后台
            val agoraViewModel = viewModel
            val updateAgoraReq = UpdateAgoraReq().apply { agoraUid = uid.toString() }
            // The same uid is reported a second time through updateAgoraUid, with neither a result
            // LiveData nor a callback.
            agoraViewModel.request({ agoraViewModel.updateAgoraUid(updateAgoraReq) })

            //上报视通日志到后台
            viewModel.uploadVideoChatLog(VideoChatLogReq(channelName,"join_success","chatting"))

            // VideoChatRunnable with tag 1 is posted to the UI thread only for match calls.
            if (isMatchCall) {
                runOnUiThread(VideoChatRunnable(1, this@VideoChatActivity))
            }
        }

        // When a remote user joins, their uid is handed to DeferredActionRunnable on the UI
        // thread.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            //其他用户加入的回调
            runOnUiThread(DeferredActionRunnable(uid, 1, this@VideoChatActivity))

            //用户加入服务器日志上报
            viewModel.uploadVideoChatLog(VideoChatLogReq(channelName,"user_join","chatting"))
        }

        // Any remote user going offline ends the call, whatever the reason code. The flag in
        // onCallEnd stops repeats.
        override fun onUserOffline(uid: Int, reason: Int) {
            Logger2.debug("声网 onUserOffline：$uid, $reason")
            //用户挂断通话回调
            runOnUiThread { onCallEnd() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftEvent(event: SendGiftResultEvent) {
        // askFor is compared with true, so null counts as not an asked-for gift and the ask panel
        // stays.
        if (event.askFor == true) {
            //求要的礼物
            findCachedViewById<RelativeLayout>(R.id.mViewAskGift).visibility = View.GONE
        }
        val coins = event.result?.coins
        if (null != coins) {
            // A null coins result leaves the cached balance unchanged.
            BaseApplication.coinBalance = coins //更新金币数量
        }
        lastGiftTime = System.currentTimeMillis()
        // While the banner is visible, the same gift code raises the count. For example, gifts A,
        // A, B show x1, x2, then B resets to x1 with a new icon. A hidden banner always starts at
        // x1.
        if (findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).visibility == View.VISIBLE) {
            //展示中
            if (lastGiftCode == event.giftCode) {
                //相同礼物，连击
                giftComboCount++
                findCachedViewById<TextView>(R.id.mImageViewGiftShowNum).text = """x$giftComboCount"""
            } else {
                //不同礼物，重置
                findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).startAnimation(
                    AnimationUtils.loadAnimation(
                        BaseApplication.instance!!,
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) R.anim.ask_gift_out_ar else R.anim.ask_gift_out
                    )
                )
                findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).visibility = View.INVISIBLE
                findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).visibility = View.VISIBLE
                // Right-to-left default locales use the _ar variant of each slide animation.
                findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).startAnimation(
                    AnimationUtils.loadAnimation(
                        BaseApplication.instance!!,
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) R.anim.ask_gift_in_ar else R.anim.ask_gift_in
                    )
                )
                findCachedViewById<ImageView>(R.id.mImageViewGiftShow).setImageResource(
                    BadgeIconMapper.getBadgeIcon(event.giftCode)
                )
                giftComboCount = 1
                findCachedViewById<TextView>(R.id.mImageViewGiftShowNum).text = """x$giftComboCount"""
            }
        } else {
            //开始展示连击
            findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).visibility = View.VISIBLE
            //连击出现
            findCachedViewById<LinearLayout>(R.id.mLinearLayoutGiftShow).startAnimation(
                AnimationUtils.loadAnimation(
                    BaseApplication.instance!!,
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) R.anim.ask_gift_in_ar else R.anim.ask_gift_in
                )
            )
            //设置礼物图片
            findCachedViewById<ImageView>(R.id.mImageViewGiftShow).setImageResource(BadgeIconMapper.getBadgeIcon(event.giftCode))
            giftComboCount = 1
            //设置数量
            findCachedViewById<TextView>(R.id.mImageViewGiftShowNum).text = "x$giftComboCount"
        }
        //播放礼物中央展示动画
        if (findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).visibility == View.VISIBLE) {
            //中央展示礼物
            findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance!!, R.anim.send_gift_out))
            // A center image that is still showing first plays the out animation and is hidden. It
            // is then shown again with the in animation and the new icon.
            findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).visibility = View.INVISIBLE
        }
        findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).visibility = View.VISIBLE
        findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance!!, R.anim.send_gift_in))
        findCachedViewById<ImageView>(R.id.mImageViewGiftShowCenter).setImageResource(BadgeIconMapper.getBadgeIcon(event.giftCode))
        //保存赠予最近一个礼物
        lastGiftCode = event.giftCode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun estimatedHangUpTimeEvent(event: EstimatedHangUpTimeEvent) {
        // The low-balance prompt is skipped for review packages and for match calls.
        if (!ConfigManager.Holder.INSTANCE.isReviewPackage() && !isMatchCall) {
            val estimateTime = event.estimateTime
            // Only estimates of 60 seconds or less show the prompt. For example, 45 becomes a
            // 45000 ms VideoChatCountDownTimer that replaces any running one.
            if (estimateTime <= 60L) {
                //剩余通话时长不足，显示充值提示
                findCachedViewById<RelativeLayout>(R.id.mRelativeLayoutRecharge).visibility = View.VISIBLE
                findCachedViewById<TextView>(R.id.mTextViewDuration).text =
                    String.format(getString(R.string.video_chat_duration_tip), estimateTime)
                val millis = estimateTime * 1000
                rechargeCountDownTimer?.cancel()
                rechargeCountDownTimer = null
                rechargeCountDownTimer = VideoChatCountDownTimer(millis, this).also { it.start() }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: MessageEvent) {
        //显示聊天记录
        showChatList()
        // The incoming text is shown with peerAvatar, which stays null until that field is set.
        val content = event.content //对方的消息
        //接收到消息
        chatAdapter?.addData(ChatMessage(content, peerAvatar, true))
        messages.add(Pair(content, false))
        findCachedViewById<RecyclerView>(R.id.mRecyclerViewChat).scrollToPosition(chatAdapter?.let { it.itemCount - 1 } ?: 0) //滚到底部
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun askForEvent(event: AskForEvent) {
        // If gson is null or the content parses to null, askGift becomes null and the badge lookup
        // gets a null code, yet the panel is still shown.
        askGift = CommonUtils.gson?.fromJson(event.content, Gift::class.java)
        Logger2.debug("索要礼物：$askGift")
        val code = askGift?.code
        val giftId = BadgeIconMapper.getBadgeIcon(code)
        findCachedViewById<RelativeLayout>(R.id.mViewAskGift).visibility = View.VISIBLE
        findCachedViewById<RelativeLayout>(R.id.mViewAskGift).startAnimation(
            AnimationUtils.loadAnimation(
                BaseApplication.instance!!,
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) R.anim.ask_gift_in_ar else R.anim.ask_gift_in
            )
        )
        findCachedViewById<ImageView>(R.id.mImageViewAskGift).setImageResource(giftId)
        //10秒后执行
        MainThreadHandler.get().postDelayed(VideoChatRunnable(0, this), 10 * 1000L)
    }

    fun onCallEnd() {
        // Only the first call does any work; later calls return at once.
        if (!isCallEnded) {
            //首次处理通话结束
            isCallEnded = true
            if (isMatchCall) {
                // Still inside the matching window: the screen closes and no CallResultEvent is
                // posted.
                if (isMatching) {
                    finishActivity(null, true)
                    finishActivity(null, true)
                } else {
                    //匹配结束，关闭匹配页面
                    for (activity in ActivityUtils.getActivityList()) {
                        // After matching, every MatchingActivity in the activity list is closed
                        // with no transition animation.
                        if (activity.javaClass == MatchingActivity::class.java) {
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                    finishActivity(null, true)
                    // CallResultEvent carries broadcasterAvatar, the nickname and the channel. The
                    // non-match branch below posts the same event.
                    val callResultEvent = CallResultEvent()
                    callResultEvent.setAvatar(broadcasterAvatar)
                    callResultEvent.setNickName(nickName)
                    callResultEvent.setChannelName(channelName)
                    EventBus.getDefault().post(callResultEvent)
                }
            } else {
                finishActivity(null, true)
                val callResultEvent = CallResultEvent()
                callResultEvent.setAvatar(broadcasterAvatar)
                callResultEvent.setNickName(nickName)
                callResultEvent.setChannelName(channelName)
                EventBus.getDefault().post(callResultEvent)
            }
        }
    }

    /**
     * 匹配计数
     */
    val matchingCountDownTimer: CountDownTimer = object : CountDownTimer(20_000L, 1000L) {
        // Each tick marks matching as active and rewrites the notice. The timer runs 20 seconds in
        // one-second steps, and onFinish clears the flag.
        override fun onTick(millisUntilFinished: Long) {
            isMatching = true
            findCachedViewById<TextView>(R.id.mTextViewMatchingDuration).visibility = View.VISIBLE
            var chatPrice = videoPrice
            // VIP 用户按九折计算价格
            if (UserManager.Holder.INSTANCE.isVip()) {
                // chatPrice * 90 / 100 is integer division, so it is already rounded down before
                // formatting. For example, 55 gives 4950 / 100 = 49, formatted as "49" and parsed
                // back to 49.
                val decimalFormat = DecimalFormat("#.##")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                val memberPrice = decimalFormat.format(chatPrice * 90 / 100)
                chatPrice = memberPrice.toInt()
            }
            // Seconds left are truncated: 15400 ms shows "15s".
            val duration = "After <font color='#F44336'>" + millisUntilFinished / 1000 + "s</font>, you'll be charged <font color='#F44336'>" + chatPrice + "</font> coins per minute"
            // FROM_HTML_MODE_LEGACY on API 24 and up, and the deprecated one-argument overload
            // below it, both render the font colors.
            findCachedViewById<TextView>(R.id.mTextViewMatchingDuration).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(duration, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(duration)
            }
        }

        override fun onFinish() {
            // From now on, onCallEnd on a match call takes the branch that closes matching pages
            // and posts CallResultEvent.
            isMatching = false
            findCachedViewById<TextView>(R.id.mTextViewMatchingDuration).visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(orderStatusEvent: RechargeOrderStatusEvent) {
        // A recharge order status hides the prompt, whatever the event's contents; a purchase
        // success below does the same.
        hideRecharge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(purchaseSuccessEvent: PurchaseSuccessEvent) {
        hideRecharge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUpEvent(event: OnHangUpEvent) {
        // Only hang-ups for this call's channel end the screen; others are ignored.
        if (channelName == event.channelName) {
            onCallEnd()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means this screen cannot be left with the back key; it closes through
            // finishActivity in onCallEnd.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // User info is fetched again on every resume, so returning from the gift or recharge
        // screens refreshes it.
        viewModel.request({ viewModel.repository.fetchUser(userId) }, viewModel.userInfoResult)
    }

    /**
     * 按 id 查找控件并缓存
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T {
        // The first lookup for an id searches the layout and caches the view it finds. A missing
        // view is not cached and is searched again on the next call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * 隐藏充值提示
     */
    fun hideRecharge() {
        // Skips the work once the activity is finishing or destroyed. The timer is cancelled but
        // its reference is kept until the next estimate event replaces it.
        if (!isFinishing && !isDestroyed) {
            rechargeCountDownTimer?.cancel()
            findCachedViewById<RelativeLayout>(R.id.mRelativeLayoutRecharge).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the channel before RtcEngine.destroy, which releases the engine instance held by
        // the SDK.
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
        rechargeCountDownTimer?.cancel()
        matchingCountDownTimer.cancel() //取消计时器
        chatTimer.cancel()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMicrophoneMute = false
        viewModel.uploadVideoChatLog(VideoChatLogReq(channelName, "exit", "chatting"))
    }

}
