/*
 * Carries two strings, oauthType and token, both null until set and not validated here.
 */
package vip.weixiang.bean.req;

public final class LoginReq {
  private String oauthType;
  private String token;

  public final String getOauthType() {
    return this.oauthType;
  }

  public final String getToken() {
    return this.token;
  }

  public final void setOauthType(String oauthType) {
    this.oauthType = oauthType;
  }

  public final void setToken(String token) {
    this.token = token;
  }
}
