/*
 * Pairs an order number with a boxed status code. status stays null until setStatus is called, so
 * callers must check it before unboxing.
 */
package vip.weixiang.bean.repo;

public final class QueryOrderResult {
    private String orderNo;
    private Integer status;

    public final String getOrderNo() {
        return orderNo;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
