/*
 * Handles a tap on the hang-up button in two steps. It first posts a log-upload event to the
 * default EventBus, tagged with the current call's channel name. It then ends the call through the
 * shared CallSession.
 */
package dialog;

import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import vip.weixiang.bean.event.OnCallEvent;
import vip.weixiang.bean.event.TelephoneMessageLogUploadEvent;
import vip.weixiang.bean.req.VideoChatLogReq;

/**
 * 挂断点击处理器
 */
public final class HangupClickHandler extends Lambda implements Function1 {
    public final CallSession callController;

    public HangupClickHandler(CallSession callController) {
        super(1);
        this.callController = callController;
    }

    @Override
    public Object invoke(Object p1) {
        // 埋点
        EventBus instance = EventBus.getDefault();
        OnCallEvent callEvent = this.callController.callEvent;
        // With no call event on the session, the channel name is null and the log is still posted.
        String channelName = callEvent != null ? callEvent.getChannelName() : null;
        // The tags are fixed literals naming the action, the call state and the button; only the
        // channel name changes between calls.
        VideoChatLogReq videoChatLogReq = new VideoChatLogReq(
                channelName, "hangup", "oncall", "hangup_button", 0L
        );
        instance.post(new TelephoneMessageLogUploadEvent(
                videoChatLogReq
        ));
        // The log event is posted before hanging up, so it is sent even if hangUp tears down the
        // session state.
        this.callController.hangUp(1);
        return Unit.INSTANCE;
    }
}
