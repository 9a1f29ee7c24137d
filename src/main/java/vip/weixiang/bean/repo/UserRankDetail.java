/*
 * Plain holder for one ranking entry: user id, nickname, two avatar strings, a position and a
 * flag. Reference fields start null, and all access goes through the accessors.
 */
package vip.weixiang.bean.repo;

public final class UserRankDetail {
  private String avatar;
  private String avatarMapPath;
  /**
   * Primitive, so it reads false until setSelf is called; its accessors are named isSelf and
   * setSelf rather than after the field.
   */
  private boolean isSelf;
  private String nickname;
  /**
   * Boxed, so an entry whose position was never set returns null from getSort, and unboxing that
   * null throws.
   */
  private Integer sort;
  private String userId;

  public final String getAvatar() {
    return this.avatar;
  }

  public final String getAvatarMapPath() {
    return this.avatarMapPath;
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

  public final boolean isSelf() {
    return this.isSelf;
  }


  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public final void setAvatarMapPath(String avatarMapPath) {
    this.avatarMapPath = avatarMapPath;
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
