package vip.weixiang.bean.req.coin;

/**
 * Request class for querying order information
 */
public final class QueryOrderReq {
    /**
     * 订单号
     */
    private String orderNo;

    public final String getOrderNo() {
        return orderNo;
    }

    /**
     * Stores the order number as given, null or empty included.
     */
    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
