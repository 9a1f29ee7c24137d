// Small working stand-in of RongCloud IMKit's SubConversationListFragment for this app: the conversations grouped
// under one row of the main list, with the same surface as ConversationListFragment (the app gives it its view model).
package io.rong.imkit.subconversationlist;

import io.rong.imkit.conversationlist.ConversationListFragment;

public class SubConversationListFragment extends ConversationListFragment {
}
