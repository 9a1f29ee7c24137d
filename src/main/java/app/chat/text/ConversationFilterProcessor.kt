/*
 * Prepares the conversation list for display by dropping hidden targets and moving pinned official
 * ones to the front, then passes the result to the base processor's own filtering. Which rule set
 * applies depends on whether the app runs as the review package. Outside it, the config strategy's
 * blacklist and top-official id lists are used. Inside it, only the manager's blocked user ids are
 * checked. Input order is kept within each group.
 */
package app.chat.text

import app.billing.ConfigManager
import io.rong.imkit.config.BaseDataProcessor
import io.rong.imlib.model.Conversation
import vip.weixiang.bean.repo.ConfigStrategy

class ConversationFilterProcessor : BaseDataProcessor<Conversation>() {
    override fun filtered(data: List<Conversation?>?): List<Conversation?> {
        val filterConversations: MutableList<Conversation?> = mutableListOf()
        val officialConversations: MutableList<Conversation?> = mutableListOf()
        val normalConversations: MutableList<Conversation?> = mutableListOf()
        val configManager: ConfigManager = ConfigManager.Holder.INSTANCE
        val config: ConfigStrategy = configManager.getStrategy()
        val blacklistUserIds: List<String>? = config.getOfficialBlacklistUserIds()
        val officialUserIds: List<String>? = config.getTopOfficialUserIds()
        if (data != null && data.isNotEmpty()) {
            for (conversation in data) {
                // A null element in the input list throws here.
                val targetId = conversation!!.targetId
                if (!configManager.isReviewPackage()) {
                    if (blacklistUserIds != null && blacklistUserIds.isNotEmpty() && blacklistUserIds.contains(
                            targetId
                        )
                    ) continue
                    if (officialUserIds != null && officialUserIds.isNotEmpty() && officialUserIds.contains(
                            targetId
                        )
                    ) {
                        // Official conversations are marked top and placed first: for example,
                        // input [A, B, C] with B official and C blacklisted yields [B, A].
                        conversation.isTop = true
                        officialConversations.add(conversation)
                        continue
                    }
                } else {
                    val blockedUserIds = configManager.getBlockedUserIds()
                    if (blockedUserIds.contains(targetId)) continue
                }
                normalConversations.add(conversation)
            }
        }
        filterConversations.addAll(officialConversations)
        filterConversations.addAll(normalConversations)
        val list: List<Conversation?> = super.filtered(filterConversations)
        return list
    }
}
