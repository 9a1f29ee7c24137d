/*
 * Mutable view object for a recharge card: an image URL, an inner title, an outside title and a
 * target URL, all null until set.
 */
package vip.weixiang.bean.vo;

/**
 * 充值卡片
 */
public final class RechargeCard {

    /**
     * All four fields share the tpp prefix, and each has one matching getter and setter with no
     * checks.
     */
    private String tppImageUrl;
    private String tppOutsideTitle;
    private String tppTitle;
    private String tppUrl;
    public String getTppImageUrl() { return tppImageUrl; }
    public String getTppOutsideTitle() { return tppOutsideTitle; }
    public String getTppTitle() { return tppTitle; }
    public String getTppUrl() { return tppUrl; }
    public void setTppImageUrl(String tppImageUrl) { this.tppImageUrl = tppImageUrl; }
    public void setTppOutsideTitle(String tppOutsideTitle) { this.tppOutsideTitle = tppOutsideTitle; }
    public void setTppTitle(String tppTitle) { this.tppTitle = tppTitle; }
    public void setTppUrl(String tppUrl) { this.tppUrl = tppUrl; }
}
