/*
 * Describes one entry of a ranking: the user by id, nickname and avatar, the broadcaster and guild
 * it belongs to, online time, income coins and position. Each accessor reads or overwrites one
 * field with no checks, and lists of RankDetail are what Rank.rankData holds.
 */
package vip.weixiang.bean.repo;

public final class RankDetail {

    private String avatar;

    private String avatarMapPath;

    /**
     * The numeric fields here are boxed Integers, so each reads as null until set. Unboxing any of
     * them on an unset entry, for example to add up totalIncomeCoins, throws NullPointerException.
     */
    private Integer broadcasterId;

    private String broadcasterName;

    private Integer broadcasterOnlineTime;

    private Integer guildId;

    private String guildName;

    /**
     * The only primitive field, so isSelf reads false by default. Its accessors are isSelf and
     * setSelf, which bean-style tools expose as the property self.
     */
    private boolean isSelf;

    private String nickname;

    /**
     * sort is separate from the list order in Rank; nothing here keeps the two in step.
     */
    private Integer sort;

    private Integer totalIncomeCoins;

    /**
     * userId is a String, while broadcasterId and guildId are Integers.
     */
    private String userId;

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAvatarMapPath() {
        return this.avatarMapPath;
    }

    public final Integer getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final Integer getBroadcasterOnlineTime() {
        return this.broadcasterOnlineTime;
    }

    public final Integer getGuildId() {
        return this.guildId;
    }

    public final String getGuildName() {
        return this.guildName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final Integer getTotalIncomeCoins() {
        return this.totalIncomeCoins;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isSelf() {
        return this.isSelf;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarMapPath(String avatarMapPath) {
        this.avatarMapPath = avatarMapPath;
    }

    public final void setBroadcasterId(Integer broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setBroadcasterName(String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }

    public final void setBroadcasterOnlineTime(Integer broadcasterOnlineTime) {
        this.broadcasterOnlineTime = broadcasterOnlineTime;
    }

    public final void setGuildId(Integer guildId) {
        this.guildId = guildId;
    }

    public final void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setTotalIncomeCoins(Integer totalIncomeCoins) {
        this.totalIncomeCoins = totalIncomeCoins;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
