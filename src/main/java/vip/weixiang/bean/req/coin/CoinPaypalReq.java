/*
 * Gathers entry, goods code, source, user id and an app flag for a PayPal recharge order. The four
 * strings stay null until set, while the app flag starts as true and keeps that value unless
 * setApp changes it.
 */
package vip.weixiang.bean.req.coin;

/**
 * Request class for creating a PayPal recharge order
 */
public final class CoinPaypalReq {
    /**
     * 入口
     */
    private String entry;

    /**
     * 商品代码
     */
    private String goodsCode;

    /**
     * 来源
     */
    private String source;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 是否APP
     */
    private boolean isApp = true;

    public final String getEntry() {
        return entry;
    }

    public final String getGoodsCode() {
        return goodsCode;
    }

    public final String getSource() {
        return source;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * An is-getter on a primitive boolean paired with setApp makes JavaBeans introspection see
     * this property as app, not isApp.
     */
    public final boolean isApp() {
        return isApp;
    }

    public final void setApp(boolean app) {
        isApp = app;
    }

    public final void setEntry(String entry) {
        this.entry = entry;
    }

    public final void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
