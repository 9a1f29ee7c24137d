/*
 * Mutable holder for one recharge offer: identifiers, prices in BigDecimal, coin amounts in long,
 * counters in int, timing values in long, and descriptive strings. Getters return stored values
 * directly and setters overwrite one field each with no validation or computation, so no field is
 * derived from another here even where names suggest a relation, such as price against
 * originalPrice or discount. Primitive fields read 0 or false when never set, while object fields
 * read null.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

public final class LastSpecialOffer {
    /**
     * Int counter; nothing here relates it to rechargeNum, so any limit between them must be
     * enforced by callers.
     */
    private int capableRechargeNum;
    private String code;
    /**
     * BigDecimal held as given; it is not computed from price and originalPrice, so the three can
     * disagree if set independently.
     */
    private BigDecimal discount;
    /**
     * Coin amounts use long, so they cannot be null and read 0 when absent.
     */
    private long exchangeCoin;
    private long extraCoin;
    /**
     * Int percentage stored independently of extraCoin; no code here checks that extraCoin matches
     * exchangeCoin times this percent.
     */
    private int extraCoinPercent;
    private String goodsId;
    private String icon;
    private String invitationId;
    private boolean isPromotion;
    /**
     * Kept next to code with no rule here linking the two strings.
     */
    private String originalCode;
    /**
     * Two price pairs are kept, each with a separate Rupee variant; the code does not convert
     * between them.
     */
    private BigDecimal originalPrice;
    private BigDecimal originalPriceRupee;
    private BigDecimal price;
    private BigDecimal priceRupee;
    private int rechargeNum;
    /**
     * Two separate long millisecond fields; neither is decremented or refreshed by this class, so
     * each holds the last value set.
     */
    private long remainMilliseconds;
    private long surplusMillisecond;
    private String tags;
    private String type;
    /**
     * Numeric validity amount paired with the validityUnit string; the class does not combine them
     * into a duration.
     */
    private long validity;
    private String validityUnit;

    public final int getCapableRechargeNum() {
        return this.capableRechargeNum;
    }

    public final String getCode() {
        return this.code;
    }

    public final BigDecimal getDiscount() {
        return this.discount;
    }

    public final long getExchangeCoin() {
        return this.exchangeCoin;
    }

    public final long getExtraCoin() {
        return this.extraCoin;
    }

    public final int getExtraCoinPercent() {
        return this.extraCoinPercent;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getInvitationId() {
        return this.invitationId;
    }

    public final String getOriginalCode() {
        return this.originalCode;
    }

    public final BigDecimal getOriginalPrice() {
        return this.originalPrice;
    }

    public final BigDecimal getOriginalPriceRupee() {
        return this.originalPriceRupee;
    }

    public final BigDecimal getPrice() {
        return this.price;
    }

    public final BigDecimal getPriceRupee() {
        return this.priceRupee;
    }

    public final int getRechargeNum() {
        return this.rechargeNum;
    }

    public final long getRemainMilliseconds() {
        return this.remainMilliseconds;
    }

    public final long getSurplusMillisecond() {
        return this.surplusMillisecond;
    }

    public final String getTags() {
        return this.tags;
    }

    public final String getType() {
        return this.type;
    }

    public final long getValidity() {
        return this.validity;
    }

    public final String getValidityUnit() {
        return this.validityUnit;
    }

    /**
     * Boolean getter for isPromotion; setPromotion is its setter, per JavaBeans naming.
     */
    public final boolean isPromotion() {
        return this.isPromotion;
    }

    public final void setCapableRechargeNum(int capableRechargeNum) {
        this.capableRechargeNum = capableRechargeNum;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public final void setExchangeCoin(long exchangeCoin) {
        this.exchangeCoin = exchangeCoin;
    }

    public final void setExtraCoin(long extraCoin) {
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

    public final void setRemainMilliseconds(long remainMilliseconds) {
        this.remainMilliseconds = remainMilliseconds;
    }

    public final void setSurplusMillisecond(long surplusMillisecond) {
        this.surplusMillisecond = surplusMillisecond;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValidity(long validity) {
        this.validity = validity;
    }

    public final void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }
}
