/*
 * Mutable request holder that gathers the options for creating a channel: who is called, the call
 * and card types, match preferences, a client session id, the request number and the list of
 * supported video SDK codes. Every field is a boxed or reference type, so any option the caller
 * never sets stays null rather than taking a primitive default.
 */
package vip.weixiang.bean.req.videocall;

import java.util.List;

public final class CreateChannelReq {
    private String bigoUid;
    private Integer callCardType;
    private Integer callSource;
    private Integer callType;
    private String clientSessionId;
    /**
     * Boolean rather than boolean, so "not given" (null) stays distinct from an explicit false;
     * callers that unbox it must handle null.
     */
    private Boolean free;
    private Integer matchGender;
    private Boolean matchRealRobot;
    private Integer playSupportType;
    private Boolean quickMatch;
    private String requestNo;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list are
     * visible through this request.
     */
    private List<Integer> supportVideoSdks;

    public String getBigoUid() { return bigoUid; }
    public Integer getCallCardType() { return callCardType; }
    public Integer getCallSource() { return callSource; }
    public Integer getCallType() { return callType; }
    public String getClientSessionId() { return clientSessionId; }
    public Boolean getFree() { return free; }
    public Integer getMatchGender() { return matchGender; }
    public Boolean getMatchRealRobot() { return matchRealRobot; }
    public Integer getPlaySupportType() { return playSupportType; }
    public Boolean getQuickMatch() { return quickMatch; }
    public String getRequestNo() { return requestNo; }
    public List<Integer> getSupportVideoSdks() { return supportVideoSdks; }
    /**
     * Reads the field declared at the bottom of the class; Java allows a method to use a field
     * declared after it, so the getter is valid.
     */
    public String getToUserId() { return toUserId; }
    public void setBigoUid(String bigoUid) { this.bigoUid = bigoUid; }
    public void setCallCardType(Integer callCardType) { this.callCardType = callCardType; }
    public void setCallSource(Integer callSource) { this.callSource = callSource; }
    public void setCallType(Integer callType) { this.callType = callType; }
    public void setClientSessionId(String clientSessionId) { this.clientSessionId = clientSessionId; }
    public void setFree(Boolean free) { this.free = free; }
    public void setMatchGender(Integer matchGender) { this.matchGender = matchGender; }
    public void setMatchRealRobot(Boolean matchRealRobot) { this.matchRealRobot = matchRealRobot; }
    public void setPlaySupportType(Integer playSupportType) { this.playSupportType = playSupportType; }
    public void setQuickMatch(Boolean quickMatch) { this.quickMatch = quickMatch; }
    public void setRequestNo(String requestNo) { this.requestNo = requestNo; }
    public void setSupportVideoSdks(List<Integer> supportVideoSdks) { this.supportVideoSdks = supportVideoSdks; }
    public void setToUserId(String toUserId) { this.toUserId = toUserId; }
    /**
     * Declared after the accessors, but it is an ordinary instance field and null until
     * setToUserId is called.
     */
    private String toUserId;
}
