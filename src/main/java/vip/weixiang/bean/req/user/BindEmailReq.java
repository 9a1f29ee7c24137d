/*
 * Holds a new email, its confirmation copy and a user id for an email binding. The two emails are
 * never compared here, and userId is a boxed Long that stays null until set.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for binding email to account
 */
public final class BindEmailReq {
    private String confirmEmail;
    private String newEmail;
    private Long userId;

    public final String getConfirmEmail() {
        return confirmEmail;
    }

    public final String getNewEmail() {
        return newEmail;
    }

    public final Long getUserId() {
        return userId;
    }

    public final void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public final void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}
