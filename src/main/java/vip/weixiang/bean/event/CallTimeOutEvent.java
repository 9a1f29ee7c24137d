package vip.weixiang.bean.event;

/**
 * Final, mutable holder for a broadcaster's id and name, both null until set. It does not extend
 * BaseEvent, so it cannot serialize itself.
 */
public final class CallTimeOutEvent {
    private String broadcasterId;
    private String broadcasterName;

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setBroadcasterName(String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }
}
