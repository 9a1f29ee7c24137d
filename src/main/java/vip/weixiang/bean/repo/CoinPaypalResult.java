/*
 * Carries the data returned for a payment order: client id, order and reference numbers, user and
 * goods ids, a URL, a currency code, the price and two coin amounts. All ten fields are set only
 * through setters and start null.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

public final class CoinPaypalResult {
    public final String getClientId() {
        return this.clientId;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Coin amounts here are BigDecimal, while CoinGoods holds exchangeCoin as a long; converting
     * needs a call such as longValueExact, which throws ArithmeticException if the value has a
     * fraction or does not fit in a long.
     */
    public final BigDecimal getExchangeCoin() {
        return this.exchangeCoin;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final BigDecimal getPresentedCoin() {
        return this.presentedCoin;
    }

    /**
     * Price and currencyCode are separate fields, so code that formats the price must read both.
     */
    public final BigDecimal getPrice() {
        return this.price;
    }

    public final String getReferenceId() {
        return this.referenceId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final void setExchangeCoin(BigDecimal exchangeCoin) {
        this.exchangeCoin = exchangeCoin;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPresentedCoin(BigDecimal presentedCoin) {
        this.presentedCoin = presentedCoin;
    }

    public final void setPrice(BigDecimal price) {
        this.price = price;
    }

    public final void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    private String clientId;

    private String currencyCode;

    private BigDecimal exchangeCoin;

    private String goodsId;

    private String orderNo;

    private BigDecimal presentedCoin;

    private BigDecimal price;

    private String referenceId;

    private String url;

    private String userId;
}
