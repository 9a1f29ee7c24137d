// Small working stand-in of RongCloud IMKit's IMCenter for this app: runs the app's MessageInterceptor on received
// and sent messages and tells this stand-in's views (EventListener) about messages and conversation changes.
// It shows no system notifications.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    /** What this stand-in's views follow, on the main thread. */
    public interface EventListener {
        /** A message to show or redraw (received, being sent, sent, refreshed). */
        default void onMessage(Message message) {
        }

        default void onConversationChanged(Conversation.ConversationType type, String targetId) {
        }

        default void onConnectionChanged(boolean connected) {
        }
    }

    private static IMCenter instance;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MessageInterceptor interceptor;

    private IMCenter() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) return true;
                for (EventListener l : listeners) l.onMessage(message);
                return false;
            }
        });
        RongIMClient.setConnectionStatusListener(status -> {
            for (EventListener l : listeners) l.onConnectionChanged(status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        });
        RongIMClient.setConversationStatusListener((type, targetId) -> {
            for (EventListener l : listeners) l.onConversationChanged(type, targetId);
        });
    }

    public static synchronized IMCenter getInstance() {
        if (instance == null) instance = new IMCenter();
        return instance;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    /**
     * Redraws the message where it is shown (after the app changed it, e.g. its extra). Posted to the main looper:
     * a row being bound (a list in its layout pass) may ask for it, and the list takes the change after that pass.
     */
    public void refreshMessage(Message message) {
        if (message == null) return;
        main.post(() -> {
            for (EventListener l : listeners) l.onMessage(message);
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                for (EventListener l : listeners) l.onMessage(m);
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                for (EventListener l : listeners) l.onMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                for (EventListener l : listeners) l.onMessage(m);
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }
}
