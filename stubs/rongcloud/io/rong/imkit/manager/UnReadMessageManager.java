// Small working stand-in of RongCloud IMKit's UnReadMessageManager for this app: tells each observer the unread
// count of its conversation types when it is added and whenever a conversation changes.
package io.rong.imkit.manager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UnReadMessageManager implements IMCenter.EventListener {
    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static UnReadMessageManager instance;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new ConcurrentHashMap<>();

    public static synchronized UnReadMessageManager getInstance() {
        if (instance == null) {
            instance = new UnReadMessageManager();
            IMCenter.getInstance().addEventListener(instance);
        }
        return instance;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types == null ? new Conversation.ConversationType[0] : types);
        count(observer);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        for (IUnReadMessageObserver o : observers.keySet()) count(o);
    }

    private void count(IUnReadMessageObserver observer) {
        Conversation.ConversationType[] types = observers.get(observer);
        if (types == null) return;
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (observers.containsKey(observer)) observer.onCountChanged(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types);
    }
}
