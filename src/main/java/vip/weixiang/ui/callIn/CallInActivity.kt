/*
 * Incoming-call screen that shows the caller from the OnCallEvent in the intent, vibrates, and
 * starts a CallTimeoutTimer for the given timeout. The hang-up button stops the vibration, sends
 * hang-up reason 1 through sendHangUp and logs it. The pick-up button first checks the coin
 * balance for paid calls, then asks for microphone and camera permission and passes the result to
 * CallInActionHandler. An OnHangUpEvent for the same channel closes the page. dataLiveData and
 * errorLiveData each feed a CallInObserver, told apart by its second argument.
 */
package vip.weixiang.ui.callIn

import android.Manifest
import android.os.Build
import android.os.Vibrator
import android.text.Html
import android.view.KeyEvent
import android.view.View
import app.analytics.PageEventLogger
import app.banner.PermissionResultCallback
import app.billing.ConfigManager
import app.callin.CallInActionHandler
import app.callin.CallInObserver
import app.callin.CallInViewModel
import app.callin.CallTimeoutTimer
import app.callin.HangUpCallback
import app.callin.hangUpCoroutine
import app.callin.HtmlCompat
import app.ui.base.BaseVmActivity
import app.ui.binding.ImageLoader
import callevents.ClickListenerBase
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.innerchat.android.R
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_call_in.*
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionRequest
import rx.ObserverWrapper
import util.AppPrefs
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.OnCallEvent
import vip.weixiang.bean.event.OnHangUpEvent
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.bean.vo.LogPageEventBean
import vip.weixiang.ui.consumption.ConsumptionActivity

/**
 * 接听页面
 */
class CallInActivity : BaseVmActivity<CallInViewModel>() {

    companion object {
        /**
         * Builds a HangUpReq for the activity's current channel and sends it through
         * hangUpCoroutine. The result lands in dataLiveData, which loadData wires to
         * CallInObserver, and HangUpCallback gets the same request object. mEvent must already be
         * set.
         */
        fun sendHangUp(activity: CallInActivity, handUpReason: Int) {
            val channelName = activity.mEvent.channelName
            val req = HangUpReq().also {
                it.channelName = channelName
                it.handUpReason = handUpReason
            }
            val viewModel = activity.viewModel
            viewModel.request(
                { hangUpCoroutine(viewModel, req) }, viewModel.dataLiveData, HangUpCallback(req)
            )
        }
    }

    /**
     * Kept so it can be cancelled in onDestroy and replaced if initView runs again.
     */
    private var callTimer: CallTimeoutTimer? = null
    private val clickListener: ClickListenerBase = object : ClickListenerBase() {
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.mImageViewHangUp -> {
                    // 取消
                    if (AppPrefs.vibrator == null) {
                        // AppPrefs.vibrator is shared across the app and fetched on first need;
                        // the same lazy lookup comes before each use in this class.
                        AppPrefs.vibrator = Utils.getApp().getSystemService("vibrator") as Vibrator?
                    }
                    AppPrefs.vibrator?.cancel()
                    // Sends hang-up reason 1 for the channel in mEvent, then logs the button press
                    // separately.
                    sendHangUp(this@CallInActivity, 1)

                    val viewModel = viewModel
                    val channelName = mEvent.channelName
                    viewModel.uploadVideoChatLog(
                        VideoChatLogReq(channelName, "hangup", "oncall", "hangup_button") // 挂断日志
                    )
                }
                R.id.mImageViewPickUp -> {
                    // A paid call goes on only in the review package or when the balance covers
                    // unitPrice. For example, unitPrice 60 with a balance of 40 opens the recharge
                    // screen, while a balance of 60 proceeds.
                    val isFree: Boolean = mEvent.free
                    val unitPrice = mEvent.unitPrice
                    val coinBalance = BaseApplication.coinBalance
                    // 支付包走金币的逻辑
                    if (!isFree && !ConfigManager.Holder.INSTANCE.isReviewPackage() && coinBalance < unitPrice) {
                        // 余额不足,去到充值页面
                        showToast(0, getString(R.string.coin_not_enough))
                        // The recharge screen starts from the application context with entry
                        // "oncall", and the click returns without asking for permissions.
                        ConsumptionActivity.Launcher.startWithEntry(
                            BaseApplication.instance!!, "oncall"
                        )
                        return
                    }

                    val listener = CallInActionHandler(this@CallInActivity)
                    PermissionRequest(this@CallInActivity)
                        .request(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                        )
                        .subscribe(ObserverWrapper(PermissionResultCallback(14, listener, this@CallInActivity)))
                }
            }
        }

    }
    /**
     * Set in initView from the "onCall" extra; every later use of channelName depends on it, so
     * reading it before initView throws.
     */
    lateinit var mEvent: OnCallEvent
    private var timeoutMillis: Long = 0

    override fun initView() {
        // The extra is cast without a check, so a missing or wrong-typed "onCall" extra throws
        // here.
        val parcelableExtra = intent.getSerializableExtra("onCall")
        mEvent = parcelableExtra as OnCallEvent
        // A missing extra means 30000 ms, that is 30 seconds, for the timer.
        timeoutMillis = intent.getLongExtra("callTimeoutMillis", 30000L)
        // Attaches the caller id to the page-event record when one is registered for this
        // activity; otherwise nothing changes.
        val pageEventBean = PageEventLogger.pageEvents[CallInActivity::class.java] as LogPageEventBean?
        pageEventBean?.broadcasterId = mEvent.fromUserId
        val avatarThumbUrl = mEvent.avatarThumbUrl
        val age = mEvent.age
        val gender = mEvent.gender
        val country = mEvent.country
        val unitPrice = mEvent.unitPrice
        val nickname = mEvent.nickname
        val isFree = mEvent.free
        // The coin prompt is hidden in the review package, which matches the pick-up check
        // skipping the balance test there.
        mTextViewCoins.visibility = if (ConfigManager.Holder.INSTANCE.isReviewPackage()) View.GONE else View.VISIBLE

        // Builds an HTML string with a coloured "free" word or the unit price. For example, price
        // 60 gives the prefix, then <font color='#FFC107'> 60 </font>, then the unit text.
        val sb = if (isFree) {
            getString(R.string.free_call_prompt_prefix) + "<font color='#6FD8FF'> " + getString(R.string.free) + " </font>" + getString(
                R.string.free_call_prompt_suffix
            )
        } else {
            getString(R.string.pay_call_prompt_prefix) + "<font color='#FFC107'> " + unitPrice + " </font>" + getString(R.string.unit_call)
        }
        // API 24 and above go through HtmlCompat; older versions use the single-argument
        // Html.fromHtml.
        mTextViewCoins.text = if (Build.VERSION.SDK_INT >= 24) {
            HtmlCompat.fromHtml(sb)
        } else {
            Html.fromHtml(sb)
        }
        ImageLoader.loadPortrait(avatarThumbUrl, mCircleImageViewPortrait)
        mTextViewNickName.text = nickname

        val ageTextView = mTextViewAge
        // Gender 1 gets the boy background and the selected state; any other value gets the girl
        // style.
        ageTextView.setBackgroundResource(if (gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg)
        ageTextView.visibility = View.VISIBLE
        ageTextView.isSelected = gender == 1
        ageTextView.text = age.toString()
        val countryTextView = mTextViewLocation
        countryTextView.visibility = View.VISIBLE
        countryTextView.text = country

        // 震动
        val vibrationPattern =
            longArrayOf(0, 1000, 1000, 2000, 2000, 1000)
        if (AppPrefs.vibrator == null) {
            AppPrefs.vibrator = Utils.getApp().getSystemService("vibrator") as Vibrator?
        }
        // The pattern reads as a 0 ms delay, then on 1000, off 1000, on 2000, off 2000, on 1000.
        // Repeat index 0 loops it from the start until cancel() runs on hang-up or in onDestroy.
        AppPrefs.vibrator?.vibrate(vibrationPattern, 0)

        val timeoutMillis = timeoutMillis
        // A timer left from an earlier initView is cancelled before the new one replaces it.
        if (callTimer != null) {
            callTimer!!.cancel()
        }
        callTimer = CallTimeoutTimer(timeoutMillis, this)
        callTimer!!.start()

        mImageViewHangUp.setOnClickListener(clickListener)
        mImageViewPickUp.setOnClickListener(clickListener)
        val viewModel = viewModel
        val channelName = mEvent.channelName
        viewModel.uploadVideoChatLog(
            VideoChatLogReq(channelName, "enter", "oncall")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The vibration and timer are stopped here as well, so both end however the page closes.
        if (AppPrefs.vibrator == null) {
            AppPrefs.vibrator = Utils.getApp().getSystemService("vibrator") as Vibrator?
        }
        AppPrefs.vibrator?.cancel()
        if (callTimer != null) {
            callTimer!!.cancel()
        }
        val viewModel = viewModel
        val channelName = mEvent.channelName
        viewModel.uploadVideoChatLog(
            VideoChatLogReq(channelName, "exit", "oncall")
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUpEvent(event: OnHangUpEvent) {
        // Hang-up events for other channels are ignored, so only the call this page shows can
        // close it.
        if (mEvent.channelName != event.channelName) {
            return
        }
        val activity = ActivityUtils.getTopActivity()
        val concreteActivityClass = activity.javaClass
        // If the recharge screen opened by the pick-up check is on top, it is finished first so it
        // is not left over the ended call.
        if (concreteActivityClass == ConsumptionActivity::class.java) {
            // 消费页面需要先关闭
            finishActivity(activity, false)
        }
        // 关闭当前页面
        postDelayedWithFlag(1000L, true)
    }

    override fun loadData() {
        viewModel.dataLiveData.observe(this, CallInObserver(this, 0))
        viewModel.errorLiveData.observe(this, CallInObserver(this, 1))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_call_in
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so this page cannot be dismissed with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不允许返回键返回
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
