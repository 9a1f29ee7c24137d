/*
 * Wraps a single string, agoraUid, stored and returned unchanged.
 */
package vip.weixiang.bean.req;

public final class UpdateAgoraReq {
  private String agoraUid;

  public final String getAgoraUid() {
    return this.agoraUid;
  }

  public final void setAgoraUid(String agoraUid) {
    this.agoraUid = agoraUid;
  }
}
