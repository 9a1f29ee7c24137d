/*
 * Same fields as UserRankDetail minus the isSelf flag, stored and returned unchanged with no
 * validation.
 */
package vip.weixiang.bean.repo;

public final class UserRankModel {
  private String avatar;
  private String avatarMapPath;
  private String nickname;
  /**
   * Integer rather than int, so null marks a position never set; callers that compare or unbox it
   * must handle that case.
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

  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public final void setAvatarMapPath(String avatarMapPath) {
    this.avatarMapPath = avatarMapPath;
  }

  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public final void setSort(Integer sort) {
    this.sort = sort;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }
}
