// Small working stand-in of RongCloud IMKit's PrivateConversationProvider for this app: the row of a private
// conversation (the default row).
package io.rong.imkit.conversationlist.provider;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider extends BaseConversationProvider {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return item instanceof SingleConversation && item.mCore.getConversationType() == Conversation.ConversationType.PRIVATE;
    }
}
