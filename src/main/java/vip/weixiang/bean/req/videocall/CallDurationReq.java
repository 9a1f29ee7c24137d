/*
 * Mutable request holder pairing a channel name with a request number; both fields stay null until
 * their setters are called.
 */
package vip.weixiang.bean.req.videocall;

public final class CallDurationReq {
    private String channelName;
    private String requestNo;

    public String getChannelName() { return channelName; }
    public String getRequestNo() { return requestNo; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setRequestNo(String requestNo) { this.requestNo = requestNo; }
}
