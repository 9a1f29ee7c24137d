package vip.weixiang.bean.event;

/**
 * Hang-up record with channel, sender and recipient ids and a numeric reason, serializable through
 * BaseEvent.toJSON.
 */
public class OnHangUpEvent extends BaseEvent {
    private String channelName;
    private String fromUserId;
    /**
     * Boxed Integer, so the reason is null until set and must be null-checked before unboxing.
     */
    private Integer reason;
    private String toUserId;

    public String getChannelName() {
        return this.channelName;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public Integer getReason() {
        return this.reason;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
