/*
 * Calls VideoChatActivity.showChatList after every change to the watched text; the two earlier
 * TextWatcher callbacks do nothing.
 */
package videochat

import android.text.Editable
import android.text.TextWatcher
import vip.weixiang.ui.videoChat.VideoChatActivity

/** Typing keeps the chat list shown. */
class InputTextWatcher(private val activity: VideoChatActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.showChatList()
    }
}
