/*
 * Groups an install version string, a referrer URL string and four Long time values, each named in
 * a plain and a Server variant for the install and for the referrer click. Values are stored as
 * given; nothing converts units or compares the plain and Server values.
 */
package vip.weixiang.bean.req;

public final class InstallRefererReq {
  /**
   * All four times are boxed Long, so each stays null until set and can be left out on its own;
   * unboxing an unset one throws NullPointerException.
   */
  private Long appInstallServerTime;
  private Long appInstallTime;
  private String installVersion;
  private Long referrerClickServerTime;
  private Long referrerClickTime;
  private String referrerUrl;

  public final Long getAppInstallServerTime() {
    return this.appInstallServerTime;
  }

  public final Long getAppInstallTime() {
    return this.appInstallTime;
  }

  public final String getInstallVersion() {
    return this.installVersion;
  }

  public final Long getReferrerClickServerTime() {
    return this.referrerClickServerTime;
  }

  public final Long getReferrerClickTime() {
    return this.referrerClickTime;
  }

  public final String getReferrerUrl() {
    return this.referrerUrl;
  }


  public final void setAppInstallServerTime(Long appInstallServerTime) {
    this.appInstallServerTime = appInstallServerTime;
  }

  public final void setAppInstallTime(Long appInstallTime) {
    this.appInstallTime = appInstallTime;
  }

  public final void setInstallVersion(String installVersion) {
    this.installVersion = installVersion;
  }

  public final void setReferrerClickServerTime(Long referrerClickServerTime) {
    this.referrerClickServerTime = referrerClickServerTime;
  }

  public final void setReferrerClickTime(Long referrerClickTime) {
    this.referrerClickTime = referrerClickTime;
  }

  public final void setReferrerUrl(String referrerUrl) {
    this.referrerUrl = referrerUrl;
  }
}
