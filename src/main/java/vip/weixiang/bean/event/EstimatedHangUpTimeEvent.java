/*
 * Holds a channel name, an estimated time and a paying user id, and inherits JSON output from
 * BaseEvent.
 */
package vip.weixiang.bean.event;

public class EstimatedHangUpTimeEvent extends BaseEvent {
    private String channelName;
    /**
     * A primitive long, so an unset estimate reads 0, not null.
     */
    private long estimateTime;
    private String payUserId;

    public String getChannelName() {
        return this.channelName;
    }

    public long getEstimateTime() {
        return this.estimateTime;
    }

    public String getPayUserId() {
        return this.payUserId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEstimateTime(long estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }
}
