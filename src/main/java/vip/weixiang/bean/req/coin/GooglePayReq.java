/*
 * Bundles an order number with the purchase data and signature strings for a Google Pay
 * submission. The three values are stored and returned exactly as set, and nothing here parses the
 * purchase data or checks the signature against it.
 */
package vip.weixiang.bean.req.coin;

/**
 * Request class for submitting Google Pay payment data
 */
public final class GooglePayReq {
    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 购买数据
     */
    private String purchaseData;

    /**
     * 签名信息
     */
    private String signature;

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getPurchaseData() {
        return purchaseData;
    }

    public final String getSignature() {
        return signature;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }
}
