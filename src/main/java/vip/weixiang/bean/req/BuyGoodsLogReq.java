/*
 * Carries one log record about an order: strings for code, event, result, order id and uuid, plus
 * four longs for a result code and three time-like values. It holds data only and computes or
 * checks nothing, so whoever builds it must fill every field the receiver needs.
 */
package vip.weixiang.bean.req;

public final class BuyGoodsLogReq {
  private String code;
  /**
   * The long fields are primitives, so an unset one reads 0 rather than null and cannot be told
   * apart from a real zero.
   */
  private long durationTime;
  private long elapsedTime;
  private String event;
  private String orderId;
  /**
   * result is text and resultCode a separate long; they are set independently and nothing keeps
   * them consistent.
   */
  private String result;
  private long resultCode;
  private long tm;
  private String uuid;

  public final String getCode() {
    return this.code;
  }

  public final long getDurationTime() {
    return this.durationTime;
  }

  public final long getElapsedTime() {
    return this.elapsedTime;
  }

  public final String getEvent() {
    return this.event;
  }

  public final String getOrderId() {
    return this.orderId;
  }

  public final String getResult() {
    return this.result;
  }

  public final long getResultCode() {
    return this.resultCode;
  }

  public final long getTm() {
    return this.tm;
  }

  public final String getUuid() {
    return this.uuid;
  }


  public final void setCode(String code) {
    this.code = code;
  }

  public final void setDurationTime(long durationTime) {
    this.durationTime = durationTime;
  }

  public final void setElapsedTime(long elapsedTime) {
    this.elapsedTime = elapsedTime;
  }

  public final void setEvent(String event) {
    this.event = event;
  }

  public final void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public final void setResult(String result) {
    this.result = result;
  }

  public final void setResultCode(long resultCode) {
    this.resultCode = resultCode;
  }

  public final void setTm(long tm) {
    this.tm = tm;
  }

  public final void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
