/*
 * Call description holding the caller and callee ids, the channel, profile data, pricing numbers,
 * free-call flags, video settings and an rtc token. It extends BaseEvent for toJSON and implements
 * Serializable, so an instance can also go through Java object serialization. Every numeric and
 * flag field is boxed, so any of them may be null when a value was never set.
 */
package vip.weixiang.bean.event;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing a field breaks reading data written by the older shape. BaseEvent is not Serializable,
 * but its implicit public no-arg constructor lets deserialization proceed.
 */
public class OnCallEvent extends BaseEvent implements Serializable {
    private Integer age;
    private String avatar;
    private String avatarThumbUrl;
    private Integer broadcasterUnitPrice;
    private Integer callFreeSeconds;
    private String channelName;
    private Integer chooseVideoSdk;
    private String country;
    private String fromUserId;
    private Integer gender;
    /**
     * Accessors for isFree and isFriend are named getFree and getFriend. Gson reads the fields
     * directly, so under default naming the JSON keys follow the field names.
     */
    private Boolean isFree;
    private Boolean isFriend;
    private String nickname;
    private String rtcToken;
    private String toUserId;
    private String uiTips;
    private Integer unitPrice;
    private String videoFileUrl;
    private String videoPlayMode;

    public Integer getAge() {
        return this.age;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public Integer getBroadcasterUnitPrice() {
        return this.broadcasterUnitPrice;
    }

    public Integer getCallFreeSeconds() {
        return this.callFreeSeconds;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public Integer getChooseVideoSdk() {
        return this.chooseVideoSdk;
    }

    public String getCountry() {
        return this.country;
    }

    /**
     * Returns the boxed flag as it is, and may return null. Callers must check for null before
     * using it as a boolean.
     */
    public Boolean getFree() {
        return this.isFree;
    }

    public Boolean getFriend() {
        return this.isFriend;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public Integer getGender() {
        return this.gender;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRtcToken() {
        return this.rtcToken;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public String getUiTips() {
        return this.uiTips;
    }

    public Integer getUnitPrice() {
        return this.unitPrice;
    }

    public String getVideoFileUrl() {
        return this.videoFileUrl;
    }

    public String getVideoPlayMode() {
        return this.videoPlayMode;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public void setBroadcasterUnitPrice(Integer broadcasterUnitPrice) {
        this.broadcasterUnitPrice = broadcasterUnitPrice;
    }

    public void setCallFreeSeconds(Integer callFreeSeconds) {
        this.callFreeSeconds = callFreeSeconds;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChooseVideoSdk(Integer chooseVideoSdk) {
        this.chooseVideoSdk = chooseVideoSdk;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUiTips(String uiTips) {
        this.uiTips = uiTips;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public void setVideoPlayMode(String videoPlayMode) {
        this.videoPlayMode = videoPlayMode;
    }
}
