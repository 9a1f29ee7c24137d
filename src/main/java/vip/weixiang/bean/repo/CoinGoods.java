/*
 * Describes one coin package offered for sale: ids and codes, BigDecimal prices including original
 * and rupee variants, coin amounts with extra coins, recharge counts, timing values, validity and
 * display fields. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapters call getItemType to choose a view type, and here that value is goodsType. It
 * is Serializable so it can be written with Java serialization, and every field type it holds is
 * serializable too.
 */
package vip.weixiang.bean.repo;

import java.io.Serializable;
import java.math.BigDecimal;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class CoinGoods implements Serializable, MultiItemEntity {
    public final int getCapableRechargeNum() {
        return this.capableRechargeNum;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Prices and discount use BigDecimal; compare them with compareTo, since equals also compares
     * scale and new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false.
     */
    public final BigDecimal getDiscount() {
        return this.discount;
    }

    /**
     * exchangeCoin, extraCoin and extraCoinPercent are stored independently; nothing checks that
     * extraCoin matches the percent, for example 20 percent of 100 giving 20.
     */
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

    public final int getGoodsType() {
        return this.goodsType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getInvitationId() {
        return this.invitationId;
    }

    /**
     * Returns goodsType, so changing it through setGoodsType also changes the view type the
     * adapter picks for this item.
     */
    @Override // MultiItemEntity
    public int getItemType() {
        return this.goodsType;
    }

    public final BigDecimal getLocalPaymentPriceRupee() {
        return this.localPaymentPriceRupee;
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

    /**
     * rechargeNum and capableRechargeNum are independent ints; nothing here keeps one within the
     * other.
     */
    public final int getRechargeNum() {
        return this.rechargeNum;
    }

    /**
     * remainMilliseconds and surplusMillisecond are separate stored longs; neither is derived from
     * the other or counted down here.
     */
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
     * The accessors isPromotion and setPromotion name a bean property promotion while the field is
     * isPromotion, so tools that read fields and tools that read accessors will use different
     * names.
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

    /**
     * No range check; the value goes straight to getItemType.
     */
    public final void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public final void setLocalPaymentPriceRupee(BigDecimal localPaymentPriceRupee) {
        this.localPaymentPriceRupee = localPaymentPriceRupee;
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

    /**
     * Only this class carries localPaymentPriceRupee; CoinPromotion has no such field.
     */
    private BigDecimal localPaymentPriceRupee;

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

    /**
     * Starts at 2, so an instance whose goodsType is never set reports item type 2 to the adapter.
     */
    private int goodsType = 2;
}
