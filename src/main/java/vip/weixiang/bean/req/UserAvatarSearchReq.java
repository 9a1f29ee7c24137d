/*
 * Holds a user id, an avatar string and a horizontal flag, each stored and returned unchanged.
 */
package vip.weixiang.bean.req;

public final class UserAvatarSearchReq {
  private String avatar;
  /**
   * Boxed Boolean, so it can be null as well as true or false when setHorizontal is never called.
   */
  private Boolean horizontal;
  private String userId;

  public final String getAvatar() {
    return this.avatar;
  }

  public final Boolean getHorizontal() {
    return this.horizontal;
  }

  public final String getUserId() {
    return this.userId;
  }


  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public final void setHorizontal(Boolean horizontal) {
    this.horizontal = horizontal;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }
}
