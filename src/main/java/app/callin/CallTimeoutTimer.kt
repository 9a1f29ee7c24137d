/*
 * Counts down the given time with one-second ticks. When it finishes it treats the call as timed
 * out: it sets status 4 on the shared call log, stops vibration, closes a ConsumptionActivity if
 * one is on top, sends hang-up with code 4 and uploads a "time_out" log.
 */
package app.callin

import android.content.Context
import android.os.CountDownTimer
import android.os.Vibrator
import app.billing.CallLogUploader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import util.AppPrefs
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.ui.callIn.CallInActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

class CallTimeoutTimer(millisInFuture: Long, val activity: CallInActivity) : CountDownTimer(millisInFuture, 1000) {
    /**
     * Ticks are ignored; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.apply {
            // HangUpCallback checks for status 4, so a later hang-up does not replace it with 3.
            callStatus = 4
        }
        // The vibrator is fetched into AppPrefs if it is missing, so the cancel still runs when
        // nothing stored it earlier.
        if (AppPrefs.vibrator == null)
            AppPrefs.vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        AppPrefs.vibrator?.cancel()
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity.javaClass == ConsumptionActivity::class.java) {
            activity.finishActivity(currentActivity, false)
        }
        CallInActivity.sendHangUp(activity, 4)
        activity.viewModel.apply {
            val reqLog = VideoChatLogReq(activity.mEvent.channelName, "hangup", "oncall", "time_out")
            uploadVideoChatLog(reqLog)
        }
    }
}
