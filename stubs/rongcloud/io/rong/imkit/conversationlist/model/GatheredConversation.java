// Small working stand-in of RongCloud IMKit's GatheredConversation for this app: a list row for several conversations of one type shown as one row.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class GatheredConversation extends BaseUiConversation {
    public GatheredConversation(Context context, Conversation conversation) {
        super(context, conversation);
    }
}
