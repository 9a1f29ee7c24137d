/*
 * Sends the chat message when the keyboard's send action fires, and returns true only then so
 * other actions keep their default handling.
 */
package videochat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import vip.weixiang.ui.videoChat.VideoChatActivity

class EditorActionListener(private val activity: VideoChatActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var dispose = false
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            dispose = true
            activity.sendMessage()
        }
        return dispose
    }
}
