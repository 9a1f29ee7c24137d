/*
 * Holds a single integer, type.
 */
package vip.weixiang.bean.req;

public final class ContentSearchReq {
  private int type;

  public ContentSearchReq() {
    // Starts at 1 rather than Java's default 0, unless setType overrides it.
    this.type = 1;
  }

  public final int getType() {
    return this.type;
  }

  public final void setType(int type) {
    this.type = type;
  }
}
