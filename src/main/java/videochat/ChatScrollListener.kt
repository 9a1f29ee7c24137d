/*
 * Any drag or fling of the chat list calls VideoChatActivity.showChatList; only the return to idle
 * is ignored.
 */
package videochat

import androidx.recyclerview.widget.RecyclerView
import vip.weixiang.ui.videoChat.VideoChatActivity

/** Scrolling the chat list keeps it shown. */
class ChatScrollListener(private val activity: VideoChatActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) activity.showChatList()
    }
}
