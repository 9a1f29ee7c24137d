/*
 * Handles taps on the controls of an incoming-call prompt, choosing what to do by the type code
 * given at construction. Code 0 opens CallInActivity for the session's call, and code 1 logs a
 * hang-up and ends the session. Any other code runs a coin check and then a microphone and camera
 * permission request, whose result goes to a PickUpCallback bound to the same session.
 */
package dialog

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.banner.PermissionResultCallback
import app.billing.ConfigManager
import com.blankj.utilcode.util.ToastUtils
import com.innerchat.android.R
import org.greenrobot.eventbus.EventBus
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.TelephoneMessageLogUploadEvent
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.ui.callIn.CallInActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

class CallActionClickListener(
    private val session: CallSession,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                session.cancelTimeout()
                val activity = session.activity
                if (activity != null) {
                    val intent = Intent(activity, CallInActivity::class.java)
                    intent.putExtra("onCall", session.onCallEvent)
                    intent.putExtra("callTimeoutMillis", session.timeoutMillis)
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
                }
                // close is reached even when the session has no activity, in which case no screen
                // is started.
                session.close()
            }

            1 -> {
                val onCall = session.onCallEvent
                val log = VideoChatLogReq(
                    channelName = onCall?.channelName,
                    action = "hangup",
                    ext = "oncall",
                    ext2 = "hangup_button"
                )
                // The log event is posted before endSession so it is sent for this hang-up; its
                // channel name is null when the session has no call event.
                EventBus.getDefault().post(TelephoneMessageLogUploadEvent(log))
                session.endSession(1)
            }

            else -> {
                val onCall = session.onCallEvent
                // With no call event, isFree is false and price is 0, so the coin check below
                // fails only on a negative balance.
                val isFree = onCall?.free ?: false
                val price = onCall?.unitPrice ?: 0
                val coins = BaseApplication.coinBalance
                // The top-up path runs only for a paid call outside the review package when the
                // price is above the balance. For example, a unit price of 60 with 40 coins shows
                // the toast and opens ConsumptionActivity, while 60 coins passes. On that path the
                // session is left as it is.
                if (!isFree && !ConfigManager.Holder.INSTANCE.isReviewPackage() && coins < price) {
                    ToastUtils.showShort(session.activity?.getString(R.string.coin_not_enough))
                    ConsumptionActivity.Launcher.startWithEntry(BaseApplication.instance!!, "oncall")
                } else {
                    val temp = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                    val activity = if (temp is AppCompatActivity) temp else null
                    // Permissions are requested only from an AppCompatActivity that is still alive
                    // and has not saved its fragment state, because the request runs through that
                    // activity. In any other case the call is ended with code 1 instead.
                    if (activity != null && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                        val pickUp = PickUpCallback(session)
                        // 申请录音与相机权限，结果交给接听回调处理
                        permission.PermissionRequest(activity)
                            .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .subscribe(rx.ObserverWrapper(PermissionResultCallback(14, pickUp, activity)))
                    } else {
                        session.endSession(1)
                    }

                }
            }
        }
    }

}
