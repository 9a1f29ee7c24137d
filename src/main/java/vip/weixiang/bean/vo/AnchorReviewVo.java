/*
 * Mutable view object for a review of a finished call with a broadcaster: the broadcaster's id,
 * nickname and avatar, the channel name and duration, the good and bad tag lists, a numeric score
 * and a list of recommended anchors. Object fields start null, while the primitive duration and
 * score start at 0, so an unset value cannot be told apart from a real 0.
 */
package vip.weixiang.bean.vo;

import java.util.List;

import vip.weixiang.bean.repo.RecommendAnchor;

/**
 *  主播评价
 */
public final class AnchorReviewVo {
    private String avatar;
    private List<String> badTags;
    private String broadcasterId;
    private String channelName;
    /**
     * A long primitive, so it defaults to 0 and can never be null; no unit is fixed by this class.
     */
    private long duration;
    private List<String> goodTags;
    private String nickname;
    /**
     * The setter keeps the caller's list reference rather than a copy, and the getter returns that
     * same list.
     */
    private List<RecommendAnchor> recommendList;
    /**
     * A plain int, so a review whose score was never set reads as 0.
     */
    private int score;

    public String getAvatar() { return avatar; }
    public List<String> getBadTags() { return badTags; }
    public String getBroadcasterId() { return broadcasterId; }
    public String getChannelName() { return channelName; }
    public long getDuration() { return duration; }
    public List<String> getGoodTags() { return goodTags; }
    public String getNickname() { return nickname; }
    public List<RecommendAnchor> getRecommendList() { return recommendList; }
    public int getScore() { return score; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setBadTags(List<String> badTags) { this.badTags = badTags; }
    public void setBroadcasterId(String broadcasterId) { this.broadcasterId = broadcasterId; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setGoodTags(List<String> goodTags) { this.goodTags = goodTags; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setRecommendList(List<RecommendAnchor> recommendList) { this.recommendList = recommendList; }
    public void setScore(int score) { this.score = score; }
}
