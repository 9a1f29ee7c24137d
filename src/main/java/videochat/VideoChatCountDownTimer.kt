/*
 * Counts down call time in one-second steps, shows the whole seconds left in the duration text and
 * hides the recharge panel when time runs out.
 */
package videochat

import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.innerchat.android.R
import vip.weixiang.ui.videoChat.VideoChatActivity

class VideoChatCountDownTimer(millisInFuture: Long, private val activity: VideoChatActivity) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.findViewById<RelativeLayout>(R.id.mRelativeLayoutRecharge).visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 5400 ms left shows as 5.
        activity.findViewById<TextView>(R.id.mTextViewDuration).text = String.format(activity.getString(R.string.video_chat_duration_tip), millisUntilFinished / 1000)
    }
}
