package app.chat.viewmodel

import java.util.TimerTask
import vip.weixiang.ui.chat.ChatActivity

/** Runs every second on the chat timer: hides the centred gift 3 s after the last gift. */
class ElapsedTicker(private val activity: ChatActivity) : TimerTask() {
    override fun run() {
        if (activity.lastGiftTime > 0 && System.currentTimeMillis() - activity.lastGiftTime > 3000) {
            activity.lastGiftTime = 0
            activity.runOnUiThread(AnimationHideTask(activity, 1))
        }
    }
}
