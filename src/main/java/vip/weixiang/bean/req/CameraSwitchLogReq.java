/*
 * Stores an open-or-closed flag for a user together with a long tm; all three fields are written
 * and read directly.
 */
package vip.weixiang.bean.req;

public final class CameraSwitchLogReq {
  /**
   * Defaults to false, so a request built without setOpen reads as not open.
   */
  private boolean isOpen;
  private long tm;
  private String userId;

  public final long getTm() {
    return this.tm;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final boolean isOpen() {
    return this.isOpen;
  }


  public final void setOpen(boolean isOpen) {
    this.isOpen = isOpen;
  }

  public final void setTm(long tm) {
    this.tm = tm;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }
}
