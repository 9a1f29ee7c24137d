/*
 * Carries the avatar path to store, as a plain String that stays null until set.
 */
package vip.weixiang.bean.req.user;

/**
 * 更新头像
 */
public final class UpdateAvatarReq {

    private String avatarPath;

    public final String getAvatarPath() {
        return avatarPath;
    }

    public final void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
