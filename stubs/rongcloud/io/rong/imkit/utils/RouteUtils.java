// Small working stand-in of RongCloud IMKit's RouteUtils for this app: opens the activities the app registers for a
// conversation (extras "targetId" and "ConversationType") and for a grouped conversation list.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";

    public enum RongActivityType { ConversationActivity, SubConversationListActivity }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        start(context, RongActivityType.ConversationActivity, type, TARGET_ID, targetId);
    }

    public static void routeToSubConversationListActivity(Context context, Conversation.ConversationType type, String title) {
        start(context, RongActivityType.SubConversationListActivity, type, TITLE, title);
    }

    private static void start(Context context, RongActivityType which, Conversation.ConversationType type, String key, String value) {
        Class<? extends Activity> activity = activities.get(which);
        if (context == null || activity == null || type == null) return;
        Intent intent = new Intent(context, activity).putExtra(CONVERSATION_TYPE, type.name()).putExtra(key, value);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
