package videochat

import java.util.TimerTask
import vip.weixiang.ui.videoChat.VideoChatActivity

/**
 * Runs every second on the chat timer: the chat list hides 5 s after it was last shown, the gift
 * show 3 s after the last gift.
 */
class ElapsedTimerTask(private val activity: VideoChatActivity) : TimerTask() {
    override fun run() {
        val now = System.currentTimeMillis()
        if (activity.lastMessageTime > 0 && now - activity.lastMessageTime > 5000) {
            activity.lastMessageTime = 0
            activity.runOnUiThread(VideoChatRunnable(2, activity))
        }
        if (activity.lastGiftTime > 0 && now - activity.lastGiftTime > 3000) {
            activity.lastGiftTime = 0
            activity.runOnUiThread(VideoChatRunnable(3, activity))
        }
    }
}
