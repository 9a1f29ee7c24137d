package dialog

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.billing.CallLogUploader
import app.floating.FloatingLifecycleCallbacks
import callevents.DismissListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.AppPrefs
import vip.weixiang.bean.event.OnCallEvent
import vip.weixiang.bean.event.OnHangUpEvent
import vip.weixiang.bean.event.TelephoneMessageHangUpEvent
import vip.weixiang.bean.req.videocall.HangUpReq

/**
 * An incoming call shown as the floating banner (MainAct.onCallEvent): it rings until it is answered, declined,
 * hung up by the caller or timed out, then closes the banner.
 */
class CallSession : LifecycleOwner {
    @JvmField
    var context: Activity? = null
    @JvmField
    var callEvent: OnCallEvent? = null
    @JvmField
    var onDismissListener: DismissListener? = null
    /** What is left of the ringing time; passed on to the call screen. */
    @JvmField
    var timeoutMillis = 30000L

    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    val activity: Activity? get() = context
    val onCallEvent: OnCallEvent? get() = callEvent

    val countDownTimer: CountDownTimer = object : CountDownTimer(timeoutMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            timeoutMillis = millisUntilFinished
        }

        // Unanswered: the call log keeps status 4, as on the call screen's timeout.
        override fun onFinish() {
            CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.callStatus = 4
            hangUp(4)
        }
    }

    fun cancelTimeout() = countDownTimer.cancel()

    /** Declines the call with [reason] (the hangUp request's handUpReason) and closes the banner. */
    fun hangUp(reason: Int) {
        val req = HangUpReq()
        req.channelName = callEvent?.channelName
        req.handUpReason = reason
        EventBus.getDefault().post(TelephoneMessageHangUpEvent(req))
        close()
    }

    fun endSession(reason: Int) = hangUp(reason)

    /** Stops ringing and the timeout, removes the banner and tells [onDismissListener]. */
    fun close() {
        countDownTimer.cancel()
        AppPrefs.vibrator?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        context?.let { FloatingLifecycleCallbacks.detachFloatingView(it) }
        onDismissListener?.onDismiss()
    }

    /** The caller hung up before the call was answered. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUp(event: OnHangUpEvent) {
        close()
    }
}
