/*
 * Records one call between a local user and another user: ids, display name and avatar, three
 * timestamps, direction and a status code. It is a mutable bean with a full constructor and an
 * empty one; nothing is validated or derived, so fields hold exactly what callers put in.
 */
package vip.weixiang.bean.repo;

public class CallLog {
    /**
     * Boxed so it can be null, as it is after the no-arg constructor, unlike the primitive fields,
     * which start at 0 or false.
     */
    private Long logId;
    private String localUserId;
    private String userId;
    private String nickName;
    private String avatar;
    /**
     * The three times are plain longs; nothing checks that they are in order, and any left unset
     * stays 0.
     */
    private long callTime;
    private long pickUpTime;
    private long hangUpTime;
    private boolean isCallOut;
    private int callStatus;

    public String getAvatar() {
        return this.avatar;
    }

    public int getCallStatus() {
        return this.callStatus;
    }

    public long getCallTime() {
        return this.callTime;
    }

    public long getHangUpTime() {
        return this.hangUpTime;
    }

    /**
     * Named after the field rather than isCallOut(), so bean-style tools see a property called
     * isCallOut.
     */
    public boolean getIsCallOut() {
        return this.isCallOut;
    }

    public String getLocalUserId() {
        return this.localUserId;
    }

    public Long getLogId() {
        return this.logId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getPickUpTime() {
        return this.pickUpTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setHangUpTime(long hangUpTime) {
        this.hangUpTime = hangUpTime;
    }

    public void setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPickUpTime(long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Arguments go in field order; callTime, pickUpTime and hangUpTime are adjacent longs, so
     * swapping two of them still compiles.
     */
    public CallLog(Long logId, String localUserId, String userId, String nickName,
            String avatar, long callTime, long pickUpTime, long hangUpTime, boolean isCallOut,
            int callStatus) {
        this.logId = logId;
        this.localUserId = localUserId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.callTime = callTime;
        this.pickUpTime = pickUpTime;
        this.hangUpTime = hangUpTime;
        this.isCallOut = isCallOut;
        this.callStatus = callStatus;
    }

    public CallLog() {
    }
}
