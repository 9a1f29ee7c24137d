/*
 * Carries the values describing a created call channel as mutable properties, written only through
 * the setters after the default constructor. Getters return the stored values unchanged, and every
 * Integer and Boolean property stays null until its setter runs.
 */
package vip.weixiang.bean.repo;

/**
 * The class and all its accessors are final, so neither the type nor any getter or setter can be
 * overridden.
 */
public final class CreateChannelResult {
    private BroadcasterMaskConfigModel broadcasterMaskConfig;
    private String broadcasterUserName;
    /**
     * callFreeSeconds and duration are boxed Integers. Unboxing either while unset, for example in
     * an int comparison, throws NullPointerException.
     */
    private Integer callFreeSeconds;
    private String channelName;
    private Integer chooseVideoSdk;
    private Integer discountedPrice;
    private Integer duration;
    private String fromUserId;
    /**
     * The getter for this field is named isGreenMode and the setter setGreenMode, so the accessor
     * pair matches the name greenMode, not isGreenMode.
     */
    private Boolean isGreenMode;
    private String rtcToken;
    private String toUserId;
    private String videoFileUrl;
    private String videoPlayMode;

    public final BroadcasterMaskConfigModel getBroadcasterMaskConfig() {
        return this.broadcasterMaskConfig;
    }

    public final String getBroadcasterUserName() {
        return this.broadcasterUserName;
    }

    public final Integer getCallFreeSeconds() {
        return this.callFreeSeconds;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final Integer getChooseVideoSdk() {
        return this.chooseVideoSdk;
    }

    public final Integer getDiscountedPrice() {
        return this.discountedPrice;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final String getFromUserId() {
        return this.fromUserId;
    }

    public final String getRtcToken() {
        return this.rtcToken;
    }

    public final String getToUserId() {
        return this.toUserId;
    }

    public final String getVideoFileUrl() {
        return this.videoFileUrl;
    }

    public final String getVideoPlayMode() {
        return this.videoPlayMode;
    }

    /**
     * Returns the Boolean wrapper, which is null until setGreenMode runs. Using the result
     * directly in a condition unboxes it and throws NullPointerException in that case.
     */
    public final Boolean isGreenMode() {
        return this.isGreenMode;
    }

    public final void setBroadcasterMaskConfig(BroadcasterMaskConfigModel broadcasterMaskConfig) {
        this.broadcasterMaskConfig = broadcasterMaskConfig;
    }

    public final void setBroadcasterUserName(String broadcasterUserName) {
        this.broadcasterUserName = broadcasterUserName;
    }

    public final void setCallFreeSeconds(Integer callFreeSeconds) {
        this.callFreeSeconds = callFreeSeconds;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setChooseVideoSdk(Integer chooseVideoSdk) {
        this.chooseVideoSdk = chooseVideoSdk;
    }

    public final void setDiscountedPrice(Integer discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setGreenMode(Boolean isGreenMode) {
        this.isGreenMode = isGreenMode;
    }

    public final void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public final void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public final void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public final void setVideoPlayMode(String videoPlayMode) {
        this.videoPlayMode = videoPlayMode;
    }
}
