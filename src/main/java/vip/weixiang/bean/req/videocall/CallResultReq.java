/*
 * Carries a channel name and a request number as plain mutable strings, each null until set, with
 * no validation or derived state.
 */
package vip.weixiang.bean.req.videocall;

public final class CallResultReq {
    private String channelName;
    private String requestNo;

    public String getChannelName() { return channelName; }
    public String getRequestNo() { return requestNo; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setRequestNo(String requestNo) { this.requestNo = requestNo; }
}
