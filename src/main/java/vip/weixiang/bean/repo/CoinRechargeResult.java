/*
 * Holds the result of a coin recharge order: goods code and name, order and trade numbers, a
 * request URL, an amount to pay, an amount paid and the paid currency. All eight fields are
 * objects that stay null until set.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

public final class CoinRechargeResult {
    public final String getGoodsCode() {
        return this.goodsCode;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    /**
     * paidAmount and payAmount are distinct values that nothing here compares; comparing them
     * needs compareTo, since equals also weighs scale.
     */
    public final BigDecimal getPaidAmount() {
        return this.paidAmount;
    }

    public final String getPaidCurrency() {
        return this.paidCurrency;
    }

    public final BigDecimal getPayAmount() {
        return this.payAmount;
    }

    /**
     * requestUrl is stored as received; nothing here parses or checks it.
     */
    public final String getRequestUrl() {
        return this.requestUrl;
    }

    /**
     * orderNo and tradeNo are separate identifiers; neither is derived from the other.
     */
    public final String getTradeNo() {
        return this.tradeNo;
    }

    public final void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public final void setPaidCurrency(String paidCurrency) {
        this.paidCurrency = paidCurrency;
    }

    public final void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    private String goodsCode;

    private String goodsName;

    private String orderNo;

    private BigDecimal paidAmount;

    private String paidCurrency;

    private BigDecimal payAmount;

    private String requestUrl;

    private String tradeNo;
}
