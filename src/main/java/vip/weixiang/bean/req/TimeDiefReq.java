/*
 * Wraps one nullable Long, localTimestamp, which stays null until setLocalTimestamp is called.
 */
package vip.weixiang.bean.req;

public final class TimeDiefReq {
  private Long localTimestamp;

  public final Long getLocalTimestamp() {
    return this.localTimestamp;
  }

  public final void setLocalTimestamp(Long localTimestamp) {
    this.localTimestamp = localTimestamp;
  }
}
