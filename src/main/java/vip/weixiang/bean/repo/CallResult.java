/*
 * Describes the outcome of a call with a broadcaster: id, name and avatar, the channel name, a
 * duration, two string tag lists and a list of recommended anchors. Values are only stored and
 * returned, never computed here.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class CallResult {
    public final List<String> getBadTagList() {
        return this.badTagList;
    }

    public final String getBroadcasterAvatar() {
        return this.broadcasterAvatar;
    }

    /**
     * A primitive long, so an unset id reads as 0 rather than null; check for 0 if absence
     * matters.
     */
    public final long getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final long getDuration() {
        return this.duration;
    }

    /**
     * Returns the stored list itself, which is null until setRecommendList runs; callers that
     * iterate must handle null.
     */
    public final List<RecommendAnchor> getRecommendList() {
        return this.recommendList;
    }

    public final List<String> getTagList() {
        return this.tagList;
    }

    /**
     * The list is kept by reference, so editing it later changes what getBadTagList returns.
     */
    public final void setBadTagList(List<String> badTagList) {
        this.badTagList = badTagList;
    }

    public final void setBroadcasterAvatar(String broadcasterAvatar) {
        this.broadcasterAvatar = broadcasterAvatar;
    }

    public final void setBroadcasterId(long broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setBroadcasterName(String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setRecommendList(List<RecommendAnchor> recommendList) {
        this.recommendList = recommendList;
    }

    public final void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    private List<String> badTagList;

    private String broadcasterAvatar;

    private long broadcasterId;

    private String broadcasterName;

    private String channelName;

    private long duration;

    private List<RecommendAnchor> recommendList;

    private List<String> tagList;
}
