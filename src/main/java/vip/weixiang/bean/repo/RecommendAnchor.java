/*
 * Carries one recommended broadcaster's id, name, avatar paths, gender, price, countdown and video
 * paths, with accessors that store and return each value unchanged.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class RecommendAnchor {
    private String avatarMapPath;
    private String avatarThumbUrl;
    /**
     * broadcasterId is a String here, while RankDetail keeps it as an Integer, so matching the two
     * needs a conversion such as String.valueOf.
     */
    private String broadcasterId;
    private String broadcasterName;
    /**
     * countdown and unitPrice are primitive longs, so they read 0 rather than null when never set;
     * gender is an int with the same default of 0.
     */
    private long countdown;
    private int gender;
    private long unitPrice;
    /**
     * The list is kept by reference in both directions: edits made through getVideoMapPaths change
     * this object, and the field is null until set.
     */
    private List<String> videoMapPaths;

    public final String getAvatarMapPath() {
        return this.avatarMapPath;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final long getCountdown() {
        return this.countdown;
    }

    public final int getGender() {
        return this.gender;
    }

    public final long getUnitPrice() {
        return this.unitPrice;
    }

    public final List<String> getVideoMapPaths() {
        return this.videoMapPaths;
    }

    public final void setAvatarMapPath(String avatarMapPath) {
        this.avatarMapPath = avatarMapPath;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setBroadcasterName(String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }

    public final void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setVideoMapPaths(List<String> videoMapPaths) {
        this.videoMapPaths = videoMapPaths;
    }
}
