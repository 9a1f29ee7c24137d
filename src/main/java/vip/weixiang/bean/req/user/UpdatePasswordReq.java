/*
 * Holds a new password string and an update flag; the password is stored exactly as set, with no
 * length or content check in this class.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for updating password
 */
public final class UpdatePasswordReq {
    private String password;
    private Boolean update;

    public final String getPassword() {
        return password;
    }

    public final Boolean getUpdate() {
        return update;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setUpdate(Boolean update) {
        this.update = update;
    }
}
