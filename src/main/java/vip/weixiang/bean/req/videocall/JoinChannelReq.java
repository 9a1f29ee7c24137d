/*
 * Mutable request holder naming the channel to join, plus the channel uid, the joining user's id
 * and the request number; every field is a string that stays null until set.
 */
package vip.weixiang.bean.req.videocall;

public final class JoinChannelReq {
    private String channelName;
    private String channelUid;
    private String requestNo;
    private String userId;

    public String getChannelName() { return channelName; }
    public String getChannelUid() { return channelUid; }
    public String getRequestNo() { return requestNo; }
    public String getUserId() { return userId; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setChannelUid(String channelUid) { this.channelUid = channelUid; }
    public void setRequestNo(String requestNo) { this.requestNo = requestNo; }
    public void setUserId(String userId) { this.userId = userId; }
}
