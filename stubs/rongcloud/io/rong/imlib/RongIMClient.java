// Small working stand-in of RongCloud IMLib's RongIMClient for this app (no native library or Rong servers here).
// connect() checks the IM token with the app's backend stand-in ("im/connect", base URL from the system property
// innerchat.api.base); sending posts to "im/send"; a background poll of "im/poll" brings the messages the backend
// keeps for the user, delivered on the main thread. Conversations, history and unread counts are kept here, as the
// SDK keeps them in its local database. Only the members the app and this stand-in's IMKit call.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003), RC_CONNECTION_NOT_READY(34001);
        public final int code;

        ErrorCode(int code) { this.code = code; }
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(30002), RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_NOT_AUTHRORIZED(31005),
        RC_CONN_TOKEN_EXPIRE(31020), RC_INVALID_PARAMETER(33003);
        public final int code;

        ConnectionErrorCode(int code) { this.code = code; }

        static ConnectionErrorCode of(int code) {
            for (ConnectionErrorCode c : values()) if (c.code == code) return c;
            return RC_CONN_TOKEN_INCORRECT;
        }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /** New messages for this user (not ones pulled again as history), on the main thread. */
    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, NETWORK_UNAVAILABLE, SIGN_OUT }

        void onChanged(ConnectionStatus status);
    }

    /** A stored conversation changed (message stored, unread cleared, top flag), on the main thread. */
    public interface ConversationStatusListener {
        void onStatusChanged(Conversation.ConversationType type, String targetId);
    }

    private static final String BASE_URL_PROPERTY = "innerchat.api.base";
    private static final long POLL_MS = 500;
    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();

    static {
        registerMessageType(Arrays.<Class<? extends MessageContent>>asList(TextMessage.class, CommandMessage.class));
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "rong-io");
        t.setDaemon(true);
        return t;
    });
    /**
     * The conversations, history and seen message ids below are plain in-memory maps, so unlike
     * the SDK's local database they are lost when the process ends, and the next connect rebuilds
     * them from the poll.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> history = new HashMap<>();
    private final Set<String> knownUids = new HashSet<>();
    private OnReceiveMessageWrapperListener receiveListener;
    private ConnectionStatusListener statusListener;
    private ConversationStatusListener conversationListener;
    private volatile String token;
    private volatile String userId;
    /** The server this client's store belongs to (a new server starts from an empty store). */
    private volatile String connectedTo;
    private volatile Thread poller;
    private volatile long cursor;
    private ConnectionStatusListener.ConnectionStatus status;
    private int nextMessageId = 1;
    private final int videoLimitTime = 300;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> list) {
        for (Class<? extends MessageContent> c : list) {
            MessageTag tag = c.getAnnotation(MessageTag.class);
            if (tag == null) throw new IllegalArgumentException(c + " has no @MessageTag");
            synchronized (types) {
                types.put(tag.value(), c);
            }
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        instance.doConnect(token, callback);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        instance.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.statusListener = listener;
    }

    public static void setConversationStatusListener(ConversationStatusListener listener) {
        instance.conversationListener = listener;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public int getVideoLimitTime() {
        return videoLimitTime;
    }

    public void logout() {
        poller = null;
        token = null;
        userId = null;
        synchronized (this) {
            conversations.clear();
            history.clear();
            knownUids.clear();
            cursor = 0;
        }
        main.post(() -> setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT));
    }

    private void doConnect(String imToken, ConnectCallback cb) {
        if (imToken == null || imToken.isEmpty()) {
            if (cb != null) main.post(() -> cb.onError(ConnectionErrorCode.RC_INVALID_PARAMETER));
            return;
        }
        io.execute(() -> {
            try {
                JSONObject r = call("im/connect", new JSONObject().put("token", imToken));
                int code = r.optInt("code", -1);
                if (code != 0) {
                    if (cb != null) main.post(() -> cb.onError(ConnectionErrorCode.of(code)));
                    return;
                }
                String uid = r.getJSONObject("data").getString("userId");
                main.post(() -> {
                    synchronized (this) {
                        if (!uid.equals(userId) || !server().equals(connectedTo)) {
                            conversations.clear();
                            history.clear();
                            knownUids.clear();
                            cursor = 0;
                        }
                    }
                    token = imToken;
                    userId = uid;
                    connectedTo = server();
                    if (cb != null) {
                        cb.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                        cb.onSuccess(uid);
                    }
                    startPolling(imToken);
                });
            } catch (IOException | JSONException e) {
                if (cb != null) main.post(() -> cb.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    private void startPolling(String imToken) {
        Thread t = new Thread(() -> {
            boolean first = true;
            while (poller == Thread.currentThread()) {
                try {
                    JSONObject r = call("im/poll", new JSONObject().put("token", imToken).put("after", cursor));
                    if (r.optInt("code", -1) != 0) throw new IOException(r.optString("msg"));
                    JSONArray arr = r.optJSONArray("data");
                    List<JSONObject> items = new ArrayList<>();
                    long max = cursor;
                    for (int i = 0; arr != null && i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        items.add(o);
                        max = Math.max(max, o.getLong("seq"));
                    }
                    cursor = max;
                    boolean initial = first;
                    first = false;
                    Thread self = Thread.currentThread();
                    main.post(() -> deliver(items, initial, self));
                } catch (IOException | JSONException e) {
                    main.post(() -> setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE));
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rong-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    /** On the main thread: stores what the poll brought and hands new received messages to the listener. */
    private void deliver(List<JSONObject> items, boolean initial, Thread from) {
        if (poller != from) return;
        List<Message> fresh = new ArrayList<>();
        for (JSONObject o : items) {
            Message m;
            synchronized (this) {
                String uid = o.optString("uid");
                if (!knownUids.add(uid)) continue;
                Class<? extends MessageContent> type;
                synchronized (types) {
                    type = types.get(o.optString("objectName"));
                }
                if (type == null) continue;
                MessageContent content;
                try {
                    content = type.getConstructor(byte[].class).newInstance(o.optString("content").getBytes(StandardCharsets.UTF_8));
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                String sender = o.optString("from");
                boolean mine = sender.equals(userId);
                m = Message.obtain(mine ? o.optString("to") : sender, Conversation.ConversationType.valueOf(o.optString("type", "PRIVATE")), content);
                m.setUId(uid);
                m.setObjectName(o.optString("objectName"));
                m.setSenderUserId(sender);
                m.setSentTime(o.optLong("sentTime"));
                m.setMessageId(nextMessageId++);
                m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
                m.setSentStatus(Message.SentStatus.SENT);
                boolean delivered = o.optBoolean("delivered");
                m.setReceivedStatus(new Message.ReceivedStatus(mine || o.optBoolean("read"), delivered));
                int flag = type.getAnnotation(MessageTag.class).flag();
                if ((flag & MessageTag.ISPERSISTED) != 0) {
                    store(m, !mine && flag == MessageTag.ISCOUNTED && !m.getReceivedStatus().isRead());
                }
                if (mine || delivered) continue;
            }
            fresh.add(m);
        }
        for (int i = 0; i < fresh.size(); i++) {
            // hasPackage is always false here because each poll hands over its whole batch at
            // once, whereas the SDK passes true while further offline message packages remain to
            // be pulled.
            if (receiveListener != null) receiveListener.onReceived(fresh.get(i), fresh.size() - 1 - i, false, initial);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        if (s == status) return;
        status = s;
        if (statusListener != null) statusListener.onChanged(s);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private synchronized void store(Message m, boolean unread) {
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = history.get(k);
        if (list == null) history.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation c = conversation(m.getConversationType(), m.getTargetId());
        c.setSentTime(m.getSentTime());
        c.setLatestMessage(m.getContent());
        c.setSenderUserId(m.getSenderUserId());
        if (unread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        changed(m.getConversationType(), m.getTargetId());
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
            conversations.put(key(type, targetId), c);
        }
        return c;
    }

    private void changed(Conversation.ConversationType type, String targetId) {
        main.post(() -> {
            if (conversationListener != null) conversationListener.onStatusChanged(type, targetId);
        });
    }

    /** A copy, so callers (the app's data processor sets isTop) do not change the stored row. */
    private static Conversation copy(Conversation c) {
        Conversation r = new Conversation();
        r.setConversationType(c.getConversationType());
        r.setTargetId(c.getTargetId());
        r.setNotificationStatus(c.getNotificationStatus());
        r.setTop(c.isTop());
        r.setSentTime(c.getSentTime());
        r.setUnreadMessageCount(c.getUnreadMessageCount());
        r.setLatestMessage(c.getLatestMessage());
        r.setSenderUserId(c.getSenderUserId());
        return r;
    }

    private <T> void answer(ResultCallback<T> cb, T value) {
        if (cb != null) main.post(() -> cb.onSuccess(value));
    }

    private void fail(ResultCallback<?> cb, ErrorCode e) {
        if (cb != null) main.post(() -> cb.onError(e));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        getUnreadCount(callback);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int total = 0;
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (types.length == 0 || Arrays.asList(types).contains(c.getConversationType())) total += c.getUnreadMessageCount();
            }
        }
        answer(callback, total);
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (types.length > 0 && !Arrays.asList(types).contains(c.getConversationType())) continue;
                if (timeStamp == 0 || c.getSentTime() < timeStamp) page.add(copy(c));
            }
        }
        Collections.sort(page, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        answer(callback, new ArrayList<>(page.subList(0, Math.min(count, page.size()))));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation c;
        synchronized (this) {
            c = conversations.get(key(type, targetId));
        }
        answer(callback, c == null ? null : copy(c));
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (this) {
            List<Message> list = history.get(key(type, targetId));
            if (list != null) {
                for (Message m : list) if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) out.add(m);
            }
        }
        answer(callback, new ArrayList<>(out.subList(Math.max(0, out.size() - count), out.size())));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, ResultCallback<Boolean> callback) {
        synchronized (this) {
            if (!needCreate && !conversations.containsKey(key(type, targetId))) {
                answer(callback, false);
                return;
            }
            conversation(type, targetId).setTop(isTop);
        }
        changed(type, targetId);
        answer(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (type == null || targetId == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        boolean had;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            had = c != null && c.getUnreadMessageCount() > 0;
            if (had) c.setUnreadMessageCount(0);
            List<Message> list = history.get(key(type, targetId));
            if (list != null) for (Message m : list) m.getReceivedStatus().setRead();
        }
        String t = token;
        if (had && t != null) {
            io.execute(() -> {
                try {
                    call("im/read", new JSONObject().put("token", t).put("targetId", targetId));
                } catch (IOException | JSONException ignored) {
                    // The backend keeps it unread; the next start counts it again.
                }
            });
            changed(type, targetId);
        }
        answer(callback, true);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageTag tag = message == null || message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag == null || message.getTargetId() == null || message.getConversationType() == null) {
            if (callback != null) main.post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        String uid = UUID.randomUUID().toString();
        synchronized (this) {
            message.setUId(uid);
            message.setObjectName(tag.value());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(userId);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setMessageId(nextMessageId++);
            knownUids.add(uid);
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) store(message, false);
        }
        if (callback != null) callback.onAttached(message);
        String t = token;
        if (t == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) main.post(() -> callback.onError(message, ErrorCode.RC_CONNECTION_NOT_READY));
            return;
        }
        io.execute(() -> {
            ErrorCode error = ErrorCode.UNKNOWN;
            try {
                JSONObject r = call("im/send", new JSONObject().put("token", t).put("uid", uid)
                        .put("targetId", message.getTargetId()).put("type", message.getConversationType().name())
                        .put("objectName", tag.value()).put("content", new String(message.getContent().encode(), StandardCharsets.UTF_8))
                        .put("pushContent", pushContent).put("pushData", pushData));
                if (r.optInt("code", -1) == 0) {
                    message.setSentTime(r.getJSONObject("data").optLong("sentTime", message.getSentTime()));
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (callback != null) main.post(() -> callback.onSuccess(message));
                    return;
                }
            } catch (IOException e) {
                error = ErrorCode.RC_NET_UNAVAILABLE;
            } catch (JSONException ignored) {
            }
            message.setSentStatus(Message.SentStatus.FAILED);
            ErrorCode e = error;
            if (callback != null) main.post(() -> callback.onError(message, e));
        });
    }

    private static String server() {
        return System.getProperty(BASE_URL_PROPERTY, "http://app.api-host.example");
    }

    /** POSTs JSON to the backend stand-in and returns its answer ({code, msg, data}). */
    private static JSONObject call(String path, JSONObject body) throws IOException, JSONException {
        String base = server();
        HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/" + path).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) throw new IOException("HTTP " + c.getResponseCode());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            return new JSONObject(buf.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }
}
