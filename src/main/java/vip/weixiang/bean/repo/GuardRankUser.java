/*
 * One entry in a guard ranking: user identity, avatar paths, a Long contribution, an Integer sort
 * position and a boolean isSelf flag, all set one field at a time with no checks.
 */
package vip.weixiang.bean.repo;

public final class GuardRankUser {
    private String avatar;
    private String avatarMapPath;
    /**
     * Long that may be null; unboxing it for arithmetic or comparison throws NullPointerException
     * when unset.
     */
    private Long contribution;
    private boolean isSelf;
    private String nickname;
    /**
     * Integer position that may be null; nothing here checks it against the entry's place in any
     * list.
     */
    private Integer sort;
    private String userId;

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAvatarMapPath() {
        return this.avatarMapPath;
    }

    public final Long getContribution() {
        return this.contribution;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Getter for isSelf follows the boolean naming, with setSelf as its setter.
     */
    public final boolean isSelf() {
        return this.isSelf;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarMapPath(String avatarMapPath) {
        this.avatarMapPath = avatarMapPath;
    }

    public final void setContribution(Long contribution) {
        this.contribution = contribution;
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

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
