// Small working stand-in of RongCloud IMKit's BaseUiConversation for this app: a row of a conversation list over
// its Conversation (mCore).
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public abstract class BaseUiConversation {
    public Conversation mCore;
    protected Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
    }

    public void onConversationUpdate(Conversation conversation) {
        if (conversation != null) mCore = conversation;
    }
}
