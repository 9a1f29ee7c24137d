/*
 * Describes a coin promotion offer with the same fields as CoinGoods except localPaymentPriceRupee
 * and goodsType. Unlike CoinGoods it implements neither Serializable nor MultiItemEntity, so it
 * cannot go straight into a multi-type adapter list or through Java serialization. Moving data
 * between the two types means copying each shared field.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

public final class CoinPromotion {
    public final int getCapableRechargeNum() {
        return this.capableRechargeNum;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * discount and all prices are BigDecimal; use compareTo for equality, because equals treats
     * 2.5 and 2.50 as different.
     */
    public final BigDecimal getDiscount() {
        return this.discount;
    }

    /**
     * Coin counts are primitive longs, so an unset amount reads 0 and cannot be told apart from a
     * real zero.
     */
    public final long getExchangeCoin() {
        return this.exchangeCoin;
    }

    public final long getExtraCoin() {
        return this.extraCoin;
    }

    /**
     * Stored as given; no link to extraCoin or exchangeCoin is computed, so keeping them
     * consistent is up to whoever sets them.
     */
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

    /**
     * originalPrice and price are separate; the discount shown is whatever is stored in discount,
     * not computed from these two.
     */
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

    /**
     * rechargeNum and capableRechargeNum are unrelated ints here; no check keeps one at or below
     * the other.
     */
    public final int getRechargeNum() {
        return this.rechargeNum;
    }

    /**
     * remainMilliseconds and surplusMillisecond are two independent stored values; this class does
     * not count either down, so they reflect only the moment they were set.
     */
    public final long getRemainMilliseconds() {
        return this.remainMilliseconds;
    }

    public final long getSurplusMillisecond() {
        return this.surplusMillisecond;
    }

    /**
     * tags is one String, not a list like the labels in AnchorExtInfo.
     */
    public final String getTags() {
        return this.tags;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * validity is a bare number whose unit is the separate validityUnit string; read both
     * together.
     */
    public final long getValidity() {
        return this.validity;
    }

    public final String getValidityUnit() {
        return this.validityUnit;
    }

    /**
     * The accessor names make a bean property called promotion over a field called isPromotion, so
     * field-based and accessor-based mappers see different names.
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

    public final void setPromotion(boolean promotion) {
        this.isPromotion = promotion;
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

    private int capableRechargeNum;

    private String code;

    private BigDecimal discount;

    private long exchangeCoin;

    private long extraCoin;

    private int extraCoinPercent;

    private String goodsId;

    private String icon;

    private String invitationId;

    private boolean isPromotion;

    private String originalCode;

    private BigDecimal originalPrice;

    private BigDecimal originalPriceRupee;

    private BigDecimal price;

    private BigDecimal priceRupee;

    private int rechargeNum;

    private long remainMilliseconds;

    private long surplusMillisecond;

    private String tags;

    private String type;

    private long validity;

    private String validityUnit;
}
