/*
 * Bundles thirteen string fields of ad-campaign data: ad group id, ad set and its id, channel,
 * status, agency, and campaign and its id. It adds device id, package, user id, UTM source and a
 * version string. Every field stays null until its setter runs, and nothing here checks, trims or
 * combines the values.
 */
package vip.weixiang.bean.req;

public final class SendAppsFlyerReq {
  /**
   * adset and adsetId, like campaign and campaignId, are set independently; nothing ensures a name
   * matches its id.
   */
  private String adgroupId;
  private String adset;
  private String adsetId;
  private String afChannel;
  /**
   * Free text; the class does not restrict afStatus to any fixed set of values.
   */
  private String afStatus;
  private String agency;
  private String campaign;
  private String campaignId;
  private String deviceId;
  private String pkg;
  private String userId;
  private String utmSource;
  /**
   * ver and pkg are plain strings; this class reads nothing from the running app to fill them, so
   * callers must supply both.
   */
  private String ver;

  public final String getAdgroupId() {
    return this.adgroupId;
  }

  public final String getAdset() {
    return this.adset;
  }

  public final String getAdsetId() {
    return this.adsetId;
  }

  public final String getAfChannel() {
    return this.afChannel;
  }

  public final String getAfStatus() {
    return this.afStatus;
  }

  public final String getAgency() {
    return this.agency;
  }

  public final String getCampaign() {
    return this.campaign;
  }

  public final String getCampaignId() {
    return this.campaignId;
  }

  public final String getDeviceId() {
    return this.deviceId;
  }

  public final String getPkg() {
    return this.pkg;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getUtmSource() {
    return this.utmSource;
  }

  public final String getVer() {
    return this.ver;
  }

  public final void setAdgroupId(String adgroupId) {
    this.adgroupId = adgroupId;
  }

  public final void setAdset(String adset) {
    this.adset = adset;
  }

  public final void setAdsetId(String adsetId) {
    this.adsetId = adsetId;
  }

  public final void setAfChannel(String afChannel) {
    this.afChannel = afChannel;
  }

  public final void setAfStatus(String afStatus) {
    this.afStatus = afStatus;
  }

  public final void setAgency(String agency) {
    this.agency = agency;
  }

  public final void setCampaign(String campaign) {
    this.campaign = campaign;
  }

  public final void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }

  public final void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public final void setPkg(String pkg) {
    this.pkg = pkg;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }

  public final void setUtmSource(String utmSource) {
    this.utmSource = utmSource;
  }

  public final void setVer(String ver) {
    this.ver = ver;
  }
}
