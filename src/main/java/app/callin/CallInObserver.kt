/*
 * Reacts to a LiveData change for the incoming-call screen and ignores the emitted value; the type
 * fixed at construction chooses the action. Type 0 only closes the screen. Any other type starts
 * VideoChatActivity with the caller's user id, channel name and RTC token, then closes the screen.
 */
package app.callin

import android.content.Intent
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import vip.weixiang.ui.callIn.CallInActivity
import vip.weixiang.ui.videoChat.VideoChatActivity

class CallInObserver(val activity: CallInActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                activity.finishActivity(null, true)
            }

            else -> {//接听
                val peerId = activity.mEvent.fromUserId
                val channelId = activity.mEvent.channelName
                val token = activity.mEvent.rtcToken
                Intent(activity, VideoChatActivity::class.java).apply {
                    putExtra("userId", peerId)
                    putExtra("channelName", channelId)
                    putExtra("rtcToken", token)
                    putExtra("isMatchCall", false)
                }.let {
                    ActivityUtils.startActivity(it)
                }
                // The call screen is closed only after the chat activity has been launched.
                activity.finishActivity(null, true)
            }
        }
    }
}
