/*
 * Shows the activity's chat list whenever the watched view gains focus; losing focus does nothing.
 */
package videochat

import android.view.View
import vip.weixiang.ui.videoChat.VideoChatActivity

class FocusChangeListener(private val activity: VideoChatActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) activity.showChatList()
    }
}
