/*
 * Describes one purchasable package: codes and goods id, current and original prices in two
 * currencies, discount, coin amounts, recharge counts, validity, timers, tags, type, and flags for
 * selection and promotion. Every accessor reads or writes a single field with no checks or derived
 * values, so how price, originalPrice and discount relate is whatever the caller sets.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

/**
 * Unlike Media and Tag, this class does not implement Serializable.
 */
public final class Subscribe {

    /**
     * capableRechargeNum and rechargeNum are separate counts; nothing in this class compares them.
     */
    private int capableRechargeNum;

    private String code;

    /**
     * The money and discount fields are BigDecimal, so values keep exact decimal digits. Compare
     * them with compareTo, because equals also checks scale and treats 9.9 and 9.90 as different.
     */
    private BigDecimal discount;

    private int exchangeCoin;

    private int extraCoin;

    /**
     * extraCoinPercent is its own int beside extraCoin; the class never computes one from the
     * other or from exchangeCoin.
     */
    private int extraCoinPercent;

    private String goodsId;

    private String icon;

    private String invitationId;

    //用户选择的收费类型，默认值：false
    private boolean isCheck;

    /**
     * The accessors are isPromotion and setPromotion, so bean-style tools see this property as
     * promotion; isCheck likewise maps to check.
     */
    private boolean isPromotion;

    /**
     * originalCode and originalPrice pair with code and price, and the Rupee fields mirror price
     * and originalPrice; each one is set on its own.
     */
    private String originalCode;

    private BigDecimal originalPrice;

    private BigDecimal originalPriceRupee;

    private BigDecimal price;

    private BigDecimal priceRupee;

    private int rechargeNum;

    /**
     * Both timers are int milliseconds, so the largest value they can hold is 2147483647 ms, about
     * 24.8 days; this class counts neither of them down.
     */
    private int remainMilliseconds;

    private int surplusMillisecond;

    /**
     * tags is one String, not a list.
     */
    private String tags;

    private String type;

    /**
     * validity is a bare int and validityUnit a separate String; this class does not combine them.
     */
    private int validity;

    private String validityUnit;

    public final int getCapableRechargeNum() {
        return capableRechargeNum;
    }

    public final String getCode() {
        return code;
    }

    public final BigDecimal getDiscount() {
        return discount;
    }

    public final int getExchangeCoin() {
        return exchangeCoin;
    }

    public final int getExtraCoin() {
        return extraCoin;
    }

    public final int getExtraCoinPercent() {
        return extraCoinPercent;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getInvitationId() {
        return invitationId;
    }

    public final String getOriginalCode() {
        return originalCode;
    }

    public final BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public final BigDecimal getOriginalPriceRupee() {
        return originalPriceRupee;
    }

    public final BigDecimal getPrice() {
        return price;
    }

    public final BigDecimal getPriceRupee() {
        return priceRupee;
    }

    public final int getRechargeNum() {
        return rechargeNum;
    }

    public final int getRemainMilliseconds() {
        return remainMilliseconds;
    }

    public final int getSurplusMillisecond() {
        return surplusMillisecond;
    }

    public final String getTags() {
        return tags;
    }

    public final String getType() {
        return type;
    }

    public final int getValidity() {
        return validity;
    }

    public final String getValidityUnit() {
        return validityUnit;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    public final boolean isPromotion() {
        return isPromotion;
    }

    public final void setCapableRechargeNum(int capableRechargeNum) {
        this.capableRechargeNum = capableRechargeNum;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public final void setExchangeCoin(int exchangeCoin) {
        this.exchangeCoin = exchangeCoin;
    }

    public final void setExtraCoin(int extraCoin) {
        this.extraCoin = extraCoin;
    }

    public final void setExtraCoinPercent(int extraCoinPercent) {
        this.extraCoinPercent = extraCoinPercent;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public final void setOriginalCode(String originalCode) {
        this.originalCode = originalCode;
    }

    public final void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setOriginalPriceRupee(BigDecimal originalPriceRupee) {
        this.originalPriceRupee = originalPriceRupee;
    }

    public final void setPrice(BigDecimal price) {
        this.price = price;
    }

    public final void setPriceRupee(BigDecimal priceRupee) {
        this.priceRupee = priceRupee;
    }

    public final void setPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public final void setRechargeNum(int rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public final void setRemainMilliseconds(int remainMilliseconds) {
        this.remainMilliseconds = remainMilliseconds;
    }

    public final void setSurplusMillisecond(int surplusMillisecond) {
        this.surplusMillisecond = surplusMillisecond;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValidity(int validity) {
        this.validity = validity;
    }

    public final void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }
}
