/*
 * Mutable request holder for ending a call on a channel, carrying a numeric reason code, a
 * free-text remark and the request number.
 */
package vip.weixiang.bean.req.videocall;

public final class HangUpReq {
    private String channelName;
    /**
     * Integer, not int, so an unset reason is null; the accessors use the same handUp spelling as
     * the field.
     */
    private Integer handUpReason;
    private String remark;
    private String requestNo;

    public String getChannelName() { return channelName; }
    public Integer getHandUpReason() { return handUpReason; }
    public String getRemark() { return remark; }
    public String getRequestNo() { return requestNo; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setHandUpReason(Integer handUpReason) { this.handUpReason = handUpReason; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setRequestNo(String requestNo) { this.requestNo = requestNo; }
}
