/*
 * Pairs a user id with two avatar strings, avatar and remoteUrl, in a mutable holder whose getters
 * and setters only read and write those fields. All three stay null until set.
 */
package vip.weixiang.bean.repo;

public final class UserAvatar {

    private String avatar;
    private String remoteUrl;
    private String userId;

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getRemoteUrl() {
        return this.remoteUrl;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
