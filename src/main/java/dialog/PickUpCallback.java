/*
 * Reacts to incoming-call state for one CallSession. When the call is picked up, it builds a
 * pick-up request from the current call event's channel name. It posts that request to the default
 * EventBus with the caller id, the room id and the RTC token, then closes the session. When the
 * call is hung up, it delegates to the session's hangUp with the same argument the hang-up button
 * uses.
 */
package dialog;

import org.greenrobot.eventbus.EventBus;
import callevents.CallStateListener;
import vip.weixiang.bean.event.OnCallEvent;
import vip.weixiang.bean.event.TelephoneMessagePickUpEvent;
import vip.weixiang.bean.req.videocall.PickUpReq;

/**
 * 接听回调
 */
public final class PickUpCallback implements CallStateListener {
    public final CallSession callController;

    public PickUpCallback(CallSession callController) {
        this.callController = callController;
    }

    @Override
    public void onPickUp() {
        PickUpReq pickUpReq = new PickUpReq();
        OnCallEvent callEvent = this.callController.callEvent;
        // Each field is read null-safely from the session's current call event, so with no event
        // every value sent is null.
        pickUpReq.setChannelName(callEvent != null ? callEvent.getChannelName() : null);
        EventBus instance = EventBus.getDefault();
        // 接听
        OnCallEvent callEvent1 = this.callController.callEvent;
        String toUid = callEvent1 != null ? callEvent1.getFromUserId() : null;
        OnCallEvent callEvent2 = this.callController.callEvent;
        // The room id is the channel name, so the request and the room id always carry the same
        // string.
        String roomId = callEvent2 != null ? callEvent2.getChannelName() : null;
        OnCallEvent callEvent3 = this.callController.callEvent;
        String rtcToken = callEvent3 != null ? callEvent3.getRtcToken() : null;
        instance.post(new TelephoneMessagePickUpEvent(
                pickUpReq, toUid, roomId, rtcToken
        ));
        // The session is closed only after the pick-up event is posted, so the event's values are
        // read while the call event is still held.
        this.callController.close();
    }

    @Override
    public void onHangUp() {
        // Passes the same value, 1, that the hang-up button handler passes.
        this.callController.hangUp(1);
    }
}
