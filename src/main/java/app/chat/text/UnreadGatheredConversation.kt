/*
 * Keeps unread counts keyed by target id alongside a gathered conversation. The counts are seeded
 * at construction and overwritten on each non-null update, while the map keeps first-insertion
 * order.
 */
package app.chat.text

import android.content.Context
import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imlib.model.Conversation

class UnreadGatheredConversation(context: Context, conv: Conversation) : GatheredConversation(context, conv){
	var unreadCounts: LinkedHashMap<String, Int> = LinkedHashMap()

	init {
		unreadCounts[conv.targetId] = conv.unreadMessageCount
	}

	override fun onConversationUpdate(conv: Conversation?) {
		super.onConversationUpdate(conv)
		if (conv != null) {
			unreadCounts[conv.targetId] = conv.unreadMessageCount
		}

	}
}
