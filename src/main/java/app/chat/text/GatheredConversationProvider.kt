package app.chat.text

import android.view.LayoutInflater
import android.view.ViewGroup
import com.innerchat.android.R
import com.innerchat.android.R.id.rc_conversation_anchor_portrait1
import com.innerchat.android.R.id.rc_conversation_anchor_portrait2
import com.innerchat.android.R.id.rc_conversation_anchor_portrait3
import com.innerchat.android.R.id.rc_conversation_unread
import com.innerchat.android.R.id.rc_conversation_unread_count
import com.innerchat.android.R.id.rc_number_unread
import com.innerchat.android.R.id.rc_number_unread_count
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class GatheredConversationProvider : BaseConversationProvider() {

    override fun bindViewHolder(
        vh: ViewHolder?, model: BaseUiConversation?, position: Int,
        data: List<BaseUiConversation>?, listener: IViewProviderListener<BaseUiConversation>?
    ) {
        // LinkedHashMap keeps the order of unreadCounts, so portraits follow it. Only senders with
        // a positive count are kept.
        val unreadMap = LinkedHashMap<String, Int>()
        var unreadCount = 0
        val gatheredConversationImpl = model
        // Any other model leaves the map empty, so both badges and all portraits are hidden.
        if (gatheredConversationImpl is UnreadGatheredConversation) {
            for ((targetId, count) in gatheredConversationImpl.unreadCounts){
                if (count > 0) {
                    unreadMap[targetId] = count
                    unreadCount += count
                }
            }
        }

        if (unreadCount > 0) {
            vh?.setVisible(rc_conversation_unread, true)
            // The total is capped for display, e.g. 150 unread shows "99+".
            vh?.setText(
                rc_conversation_unread_count,
                if (unreadCount > 99) "99+" else unreadCount.toString()
            )
        } else {
            vh?.setVisible(rc_conversation_unread, false)
        }

        val userNum = unreadMap.keys.size
        if (userNum > 0) {
            vh?.setVisible(rc_number_unread, true)
            // There are only three portrait slots, so more than 3 senders shows "···" instead of a
            // number.
            vh?.setText(
                rc_number_unread_count,
                if (userNum > 3) "···" else userNum.toString()
            )
        } else {
            // With no senders every portrait is hidden explicitly, because a reused row may still
            // show earlier ones.
            vh?.setVisible(rc_number_unread, false)
            vh?.setVisible(rc_conversation_anchor_portrait1, false)
            vh?.setVisible(rc_conversation_anchor_portrait2, false)
            vh?.setVisible(rc_conversation_anchor_portrait3, false)
        }

        val images = unreadMap.keys
        var i = 0
        // Each of the first three steps resets all three slots, so the visible slots match the
        // senders handled so far. Senders after the third change nothing.
        for (uid in images){
            if (i == 0) {
                vh?.setVisible(rc_conversation_anchor_portrait1, true)
                vh?.setVisible(rc_conversation_anchor_portrait2, false)
                vh?.setVisible(rc_conversation_anchor_portrait3, false)
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(uid)
                // A sender with no user info or no portrait ends the loop, so no later sender is
                // shown.
                vh?.setImageUri(rc_conversation_anchor_portrait1, userInfo?.portraitUri ?: break)
            }

            if (i == 1) {
                vh?.setVisible(rc_conversation_anchor_portrait1, true)
                vh?.setVisible(rc_conversation_anchor_portrait2, true)
                vh?.setVisible(rc_conversation_anchor_portrait3, false)
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(uid)
                vh?.setImageUri(rc_conversation_anchor_portrait2, userInfo?.portraitUri ?: break)
            }

            if (i == 2) {
                vh?.setVisible(rc_conversation_anchor_portrait1, true)
                vh?.setVisible(rc_conversation_anchor_portrait2, true)
                vh?.setVisible(rc_conversation_anchor_portrait3, true)
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(uid)
                vh?.setImageUri(rc_conversation_anchor_portrait3, userInfo?.portraitUri ?: break)
            }

            i++
        }

    }

    /**
     * This also matches UnreadGatheredConversation, which is a GatheredConversation.
     */
    override fun isItemViewType(model: BaseUiConversation?): Boolean {
        return model is GatheredConversation
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Throws if parent is null.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.rc_conversationlist_item_sm, parent, false)
        return ViewHolder.createViewHolder(parent.context, view)
    }
}
