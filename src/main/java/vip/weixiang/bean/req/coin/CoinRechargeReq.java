/*
 * Gathers email, entry, goods code, payment channel and source for a coin recharge order through
 * plain setters and getters. Every field is a String that stays null until set, and none is
 * checked for format, so each value is held exactly as the caller gave it.
 */
package vip.weixiang.bean.req.coin;

/**
 * Request class for creating a coin recharge order
 */
public final class CoinRechargeReq {
    /**
     * 电子邮件
     */
    private String email;

    /**
     * 入口
     */
    private String entry;

    /**
     * 商品代码
     */
    private String goodsCode;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 来源
     */
    private String source;

    public final String getEmail() {
        return email;
    }

    public final String getEntry() {
        return entry;
    }

    public final String getGoodsCode() {
        return goodsCode;
    }

    public final String getPayChannel() {
        return payChannel;
    }

    public final String getSource() {
        return source;
    }

    /**
     * Stores the value as given; no trimming or address check happens here.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setEntry(String entry) {
        this.entry = entry;
    }

    public final void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public final void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
