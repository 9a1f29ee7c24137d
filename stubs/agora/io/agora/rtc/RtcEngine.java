// Small working stand-in of Agora RTC v3 for this app (no native engine or Agora servers here); only the members the app calls. Renders nothing.
// One engine at a time, as in the SDK. The local join succeeds at once (reported on the main thread); the remote
// peer is reported when the backend stand-in (or a test) calls remoteUserJoined / remoteUserOffline.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.LinkedHashSet;
import java.util.Set;

public class RtcEngine {
    /** Error codes the SDK returns. */
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    /** onUserOffline reason: the remote user left. */
    private static final int USER_OFFLINE_QUIT = 0;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<Integer> remoteUids = new LinkedHashSet<>();
    private static volatile RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private long joinTime;
    private boolean videoEnabled;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new IllegalArgumentException("context and appId are required");
        if (engine == null) engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) engine.leaveChannel();
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Peer hook for the backend stand-in and tests: the remote user entered the channel. */
    public static synchronized void remoteUserJoined(int uid) {
        if (remoteUids.add(uid) && engine != null && engine.channel != null) engine.reportUserJoined(uid);
    }

    /** Peer hook for the backend stand-in and tests: the remote user left the channel. */
    public static synchronized void remoteUserOffline(int uid) {
        if (remoteUids.remove(uid) && engine != null && engine.channel != null) {
            IRtcEngineEventHandler h = engine.handler;
            mainHandler.post(() -> h.onUserOffline(uid, USER_OFFLINE_QUIT));
        }
    }

    public int enableVideo() {
        if (engine != this) return ERR_NOT_INITIALIZED;
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return engine != this ? ERR_NOT_INITIALIZED : config == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return engine != this ? ERR_NOT_INITIALIZED : 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        return engine != this ? ERR_NOT_INITIALIZED : option < 0 || option > 2 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return engine != this ? ERR_NOT_INITIALIZED : canvas == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return engine != this ? ERR_NOT_INITIALIZED : canvas == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int switchCamera() {
        return engine != this || !videoEnabled ? ERR_NOT_INITIALIZED : 0;
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        synchronized (RtcEngine.class) {
            if (engine != this) return ERR_NOT_INITIALIZED;
            if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) return ERR_INVALID_ARGUMENT;
            if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
            channel = channelName;
            joinTime = SystemClock.elapsedRealtime();
            // The SDK maps the account to a uid of its own choosing; here it is derived from the account.
            int uid = userAccount.hashCode() & Integer.MAX_VALUE;
            mainHandler.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
            for (int remote : remoteUids) reportUserJoined(remote);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (engine != this) return ERR_NOT_INITIALIZED;
            channel = null;
            remoteUids.clear();
            return 0;
        }
    }

    private void reportUserJoined(int uid) {
        int elapsed = (int) (SystemClock.elapsedRealtime() - joinTime);
        mainHandler.post(() -> handler.onUserJoined(uid, elapsed));
    }
}
