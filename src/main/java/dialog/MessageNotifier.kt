package dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.floating.FloatingLifecycleCallbacks
import callevents.DismissListener
import floatwindow.FloatingWindowController
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * The in-app banner for a new IM message: the sender's name and the text, in the floating view
 * (layout_local_message) over the top page, for 3 s or until tapped.
 */
class MessageNotifier {
    var activity: Activity? = null
    var dismissListener: DismissListener? = null

    /** Whether [msg] is shown (a text message), with the sender's name and the text. */
    fun prepare(msg: Message): Triple<Boolean, String?, String?> {
        val text = (msg.content as? TextMessage)?.content
        val name = RongUserInfoManager.getInstance().getUserInfo(msg.senderUserId)?.name ?: msg.senderUserId
        return Triple(text != null, name, text)
    }

    fun show(name: String?, text: String?) {
        val box = FloatingWindowController.getInstance().floatingView?.getChildAt(0) as? ViewGroup ?: return
        if (box.childCount == 0) box.addView(TextView(box.context).apply { setPadding(40, 24, 40, 24) })
        (box.getChildAt(0) as TextView).text = "$name: $text"
        box.removeCallbacks(hide)
        box.postDelayed(hide, 3000)
    }

    private val hide = Runnable { clearNotification() }

    fun clearNotification() {
        activity?.let { FloatingLifecycleCallbacks.detachFloatingView(it) }
        dismissListener?.onDismiss()
    }
}
