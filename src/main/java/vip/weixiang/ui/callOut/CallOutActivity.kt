/*
 * Runs the outgoing-call screen until the call is answered or ended. On start it reads the callee
 * id and call source from the intent, logs entry, asks the view model for user details and a new
 * channel, and binds each result LiveData to a CallOutObserver. The created channel, held in
 * createChannelResult, is the shared key: pick-up and hang-up events from EventBus act only when
 * their channelName matches it, and requestHangUp sends nothing without it. On pick-up it passes
 * the channel name and token to VideoChatActivity and finishes. Hang-ups come from the button or
 * the dial timer, each with its own reason code.
 */
package vip.weixiang.ui.callOut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.VideoSdkSupport
import app.analytics.PageEventLogger
import app.billing.CallLogUploader
import app.ui.base.BaseVmActivity
import callevents.ClickListenerBase
import callout.CallOutObserver
import callout.CreateChannelCallback
import callout.createChannelJob
import callout.getUserInfoJob
import callout.getUserNameAndAvatarJob
import callout.HangUpCallback
import callout.hangUpJob
import callout.CallOutViewModel
import vip.weixiang.bean.event.OnHangUpEvent
import vip.weixiang.bean.event.OnPickUpEvent
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.repo.CreateChannelResult
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.bean.req.videocall.CreateChannelReq
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.ui.videoChat.VideoChatActivity

/**
 * 主动呼出界面，只处理通话前的业务
 * 从"呼出"到"创建频道，跳转 VideoChatActivity"为止
 * 不含接通后的音视频
 */
class CallOutActivity : BaseVmActivity<CallOutViewModel>() {

    /**
     * Callee id from the intent, empty when the extra is missing; used for every request and for
     * the page event log.
     */
    var userId: String = ""

    var pendingChannel: String? = null

    // 呼出来源
    var callSource: Int = 1

    // 对方昵称，超时事件要用
    var nickName: String? = null

    companion object {
        const val initialStatus = 0

        /**
         * callSource defaults to 1 when omitted; a null userId is accepted here and becomes an
         * empty string in initView.
         */
        fun start(context: Context, userId: String?, callSource: Int = 1) {
            ActivityUtils.startActivity(Intent(context, CallOutActivity::class.java).putExtra("userId", userId).putExtra("callSource", callSource))
        }
    }

    // 后端返回的创建频道信息
    var createChannelResult: CreateChannelResult? = null

    // 挂断原因
    var hangUpReason: Int? = null

    var hangUpClickListener = HangUpClickListener()

    // 30 秒倒计时结束后自动挂断并提示超时
    val dialTimer = DialTimer()

    // ─ 初始化 ─────────────────────────────────────────────────────────────
    override fun getLayoutId(): Int = R.layout.activity_call_out

    fun isFullScreen(): Boolean = true

    override fun useEventBus() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts a fresh CallLog in the shared uploader each time this screen is created, so the
        // timer's status write lands on this call's record.
        CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog = CallLog()
    }

    override fun initView() {
        userId = intent.getStringExtra("userId") ?: ""
        callSource = intent.getIntExtra("callSource", 1)
        // 同步 broadcasterId 到页面事件日志
        PageEventLogger.pageEvents[CallOutActivity::class.java]?.broadcasterId = userId

        // 请求用户信息
        viewModel.request({ getUserInfoJob(viewModel.repository, userId) },viewModel.userDetailLiveData)
        viewModel.request({ getUserNameAndAvatarJob(userId) },viewModel.userAndAvatarLiveData)
        viewModel.videoChatLogUpload(
            VideoChatLogReq(null, "enter", "calling")
        )

        // 创建频道
        val req = CreateChannelReq().apply {
            toUserId           = userId
            // A new random UUID is made per screen, so every creation of this activity sends a
            // distinct client session id.
            clientSessionId    = UUID.randomUUID().toString()
            callType           = 1
            callSource         = this@CallOutActivity.callSource
            playSupportType    = 1
            supportVideoSdks   = VideoSdkSupport.supportedSdks(1)
            free               = false
        }
        Log.d("TAG--callSource", "createChannel: ${req.callSource}")
        // The result goes to createChannelLiveData. Until createChannelResult is set, hang-up
        // clicks are ignored and requestHangUp sends nothing.
        viewModel.request({ createChannelJob(req) },viewModel.createChannelLiveData,CreateChannelCallback(viewModel))

        // 挂断按钮
        (findCachedView(R.id.mImageViewHangUp) as ImageView).setOnClickListener(hangUpClickListener)
    }

    override fun loadData() {
        // Each LiveData gets its own CallOutObserver, told apart only by the index 0 to 4 passed
        // with it.
        viewModel.userDetailLiveData.observe(this, CallOutObserver(this, 0))
        viewModel.userAndAvatarLiveData.observe(this, CallOutObserver(this, 1))
        viewModel.createChannelLiveData.observe(this, CallOutObserver(this, 2))
        viewModel.errorMessageLiveData.observe(this, CallOutObserver(this, 3))
        viewModel.callEndLiveData.observe(this, CallOutObserver(this, 4))
    }

    // ─ EventBus ───────────────────────────────────────────────────────
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickUpEvent(event: OnPickUpEvent) {
        // Events for any other channel are ignored, so a pick-up belonging to a different call
        // cannot open the chat screen.
        if (createChannelResult?.channelName == event.channelName) {
            val toId   = createChannelResult?.toUserId
            val chName = createChannelResult?.channelName
            val token  = createChannelResult?.rtcToken
            ActivityUtils.startActivity(Intent(this, VideoChatActivity::class.java).apply {
                putExtra("userId",      toId)
                putExtra("channelName", chName)
                putExtra("rtcToken",    token)
                putExtra("isMatchCall", false)
            })
            finishActivity(null, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUpEvent(event: OnHangUpEvent) {
        // Same channel match as for pick-up; a matching remote hang-up closes this screen without
        // sending a hang-up request.
        if (createChannelResult?.channelName == event.channelName) {
            finishActivity(null, true)
        }
    }

    // ─ 挂断 ─────────────────────────────────────────────────────────
    fun requestHangUp(reason: Int) {
        // The reason is stored before the channel check, so it is kept even when no channel exists
        // yet and no request is sent.
        hangUpReason = reason
        val channelName = createChannelResult?.channelName ?: return
        viewModel.request({ hangUpJob(HangUpReq().apply {
            this.channelName = channelName
            handUpReason = reason
        }) },viewModel.callEndLiveData,HangUpCallback(channelName))
    }

    // ─ View 缓存 ──────────────────────────────────────────────────────
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Only views that are found get cached; a missing id is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val view = findViewById<View>(id)
        if (view != null) viewCache[id] = view
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onFinish from showing the timeout toast and sending a hang-up
        // after the screen is gone.
        dialTimer.cancel()
        viewModel.videoChatLogUpload(
            VideoChatLogReq(null, "exit", "calling")
        )
    }

    // ─ 按键 ───────────────────────────────────────────────────────────
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the screen closes only through a pick-up, a hang-up event or its
        // own finish calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    // ─ 内部类 ───────────────────────────────────────────────────────

    inner class HangUpClickListener : ClickListenerBase() {
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.mImageViewHangUp -> {
                    // A click before the channel exists does nothing, because there is nothing to
                    // hang up yet. The button uses reason 1.
                    if (createChannelResult == null) return
                    requestHangUp(1)
                    viewModel.videoChatLogUpload(
                        VideoChatLogReq(null, "hangup", "calling", "hangup_button")
                    )
                }
            }
        }
    }


    /**
     * Counts down 30 seconds in 1-second ticks. The ticks do nothing; only onFinish acts.
     */
    inner class DialTimer : CountDownTimer(30_000L, 1_000L) {
        override fun onFinish() {
            showToastByResId(R.string.dial_timeout_prompt)
            // On timeout the call log gets status 6 and the hang-up is sent with reason 4, which
            // sets it apart from the button's reason 1.
            CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.callStatus = 6
            requestHangUp(4)
            viewModel.videoChatLogUpload(
                VideoChatLogReq(null, "hangup", "calling", "time_out")
            )
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
}
