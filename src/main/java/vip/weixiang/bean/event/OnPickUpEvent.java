package vip.weixiang.bean.event;

/**
 * Pick-up record with channel, session and user ids, an rtc token, a free flag and video file and
 * play-mode settings. It inherits toJSON from BaseEvent.
 */
public class OnPickUpEvent extends BaseEvent {
    private String channelName;
    /**
     * Stored as a String here, while OnCallEvent keeps its chooseVideoSdk as an Integer. Code that
     * copies between the two types must convert the value.
     */
    private String chooseVideoSdk;
    private String clientSessionId;
    private String fromUserId;
    /**
     * Boxed, so null is different from false. As in OnCallEvent, the accessors drop the "is"
     * prefix and are named getFree and setFree.
     */
    private Boolean isFree;
    private String rtcToken;
    private String toUserId;
    private String videoFileUrl;
    private String videoPlayMode;

    public String getChannelName() {
        return this.channelName;
    }

    public String getChooseVideoSdk() {
        return this.chooseVideoSdk;
    }

    public String getClientSessionId() {
        return this.clientSessionId;
    }

    public Boolean getFree() {
        return this.isFree;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public String getRtcToken() {
        return this.rtcToken;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public String getVideoFileUrl() {
        return this.videoFileUrl;
    }

    public String getVideoPlayMode() {
        return this.videoPlayMode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChooseVideoSdk(String chooseVideoSdk) {
        this.chooseVideoSdk = chooseVideoSdk;
    }

    public void setClientSessionId(String clientSessionId) {
        this.clientSessionId = clientSessionId;
    }

    public void setFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public void setVideoPlayMode(String videoPlayMode) {
        this.videoPlayMode = videoPlayMode;
    }
}
