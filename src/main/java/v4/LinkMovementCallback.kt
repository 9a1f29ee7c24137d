package v4

import android.widget.TextView
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.ILinkClickListener
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * A link tapped in a chat text: the conversation click listener may handle it; otherwise (false) the link opens.
 */
class LinkMovementCallback(
    private val holder: ViewHolder?,
    private val message: UiMessage?,
    private val textView: TextView?
) : ILinkClickListener {
    override fun onLinkClick(link: String?): Boolean {
        val listener = RongConfigCenter.conversationConfig().conversationClickListener ?: return false
        return listener.onMessageLinkClick(holder?.context ?: textView?.context, link, message?.message)
    }
}
