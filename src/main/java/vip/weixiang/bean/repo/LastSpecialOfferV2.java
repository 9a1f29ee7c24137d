/*
 * Mutable holder for one recharge offer, carrying every field of LastSpecialOffer plus activity
 * name and picture strings, a local payment Rupee price and a third-party coin percent. Getters
 * and setters store and return values one field at a time, with no validation and nothing derived
 * from other fields. The two classes share no type, so code handling both must copy fields between
 * them by hand. One field carries a Gson name mapping, so its JSON key differs from its Java name.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public final class LastSpecialOfferV2
{
    /**
     * Three activity strings for a name and two pictures, all null until set; nothing in this
     * class requires them.
     */
    private String activityName;
    private String activityPic;
    private String activitySmallPic;
    /**
     * Int count, independent of rechargeNum; no check here keeps one within the other.
     */
    private int capableRechargeNum;
    private String code;
    /**
     * BigDecimal set directly, not computed from price and originalPrice, so the values can
     * disagree.
     */
    private BigDecimal discount;
    /**
     * Coin amounts as primitive long, reading 0 when not present.
     */
    private long exchangeCoin;
    private long extraCoin;
    /**
     * Int percent with no link enforced to extraCoin or exchangeCoin.
     */
    private int extraCoinPercent;
    private String goodsId;
    private String icon;
    private String invitationId;
    private boolean isPromotion;
    /**
     * Extra Rupee price kept apart from priceRupee and originalPriceRupee; no code here picks
     * between the three.
     */
    private BigDecimal localPaymentPriceRupee;
    private String originalCode;
    private BigDecimal originalPrice;
    private BigDecimal originalPriceRupee;
    /**
     * BigDecimal keeps decimal prices exact instead of rounding as a double would.
     */
    private BigDecimal price;
    private BigDecimal priceRupee;
    private int rechargeNum;
    /**
     * Two long millisecond counts that this class never updates; each keeps the last value set.
     */
    private long remainMilliseconds;
    private long surplusMillisecond;
    private String tags;
    /**
     * Gson reads and writes this field under the JSON key thirdpartyCoinPercent with a lowercase
     * p, so renaming the Java field leaves the key unchanged, while changing this annotation
     * breaks matching with that key.
     */
    @SerializedName("thirdpartyCoinPercent")
    private int thirdPartyCoinPercent;
    private String type;
    /**
     * Numeric validity paired with validityUnit; the class does not turn them into a duration.
     */
    private long validity;
    private String validityUnit;

    public final String getActivityName()
    {
        return this.activityName;
    }

    public final String getActivityPic()
    {
        return this.activityPic;
    }

    public final String getActivitySmallPic()
    {
        return this.activitySmallPic;
    }

    public final int getCapableRechargeNum()
    {
        return this.capableRechargeNum;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final BigDecimal getDiscount()
    {
        return this.discount;
    }

    public final long getExchangeCoin()
    {
        return this.exchangeCoin;
    }

    public final long getExtraCoin()
    {
        return this.extraCoin;
    }

    public final int getExtraCoinPercent()
    {
        return this.extraCoinPercent;
    }

    public final String getGoodsId()
    {
        return this.goodsId;
    }

    public final String getIcon()
    {
        return this.icon;
    }

    public final String getInvitationId()
    {
        return this.invitationId;
    }

    public final BigDecimal getLocalPaymentPriceRupee()
    {
        return this.localPaymentPriceRupee;
    }

    public final String getOriginalCode()
    {
        return this.originalCode;
    }

    public final BigDecimal getOriginalPrice()
    {
        return this.originalPrice;
    }

    public final BigDecimal getOriginalPriceRupee()
    {
        return this.originalPriceRupee;
    }

    public final BigDecimal getPrice()
    {
        return this.price;
    }

    public final BigDecimal getPriceRupee()
    {
        return this.priceRupee;
    }

    public final int getRechargeNum()
    {
        return this.rechargeNum;
    }

    public final long getRemainMilliseconds()
    {
        return this.remainMilliseconds;
    }

    public final long getSurplusMillisecond()
    {
        return this.surplusMillisecond;
    }

    public final String getTags()
    {
        return this.tags;
    }

    /**
     * Returns the int, which is 0 if never set.
     */
    public final int getThirdPartyCoinPercent()
    {
        return this.thirdPartyCoinPercent;
    }

    public final String getType()
    {
        return this.type;
    }

    public final long getValidity()
    {
        return this.validity;
    }

    public final String getValidityUnit()
    {
        return this.validityUnit;
    }

    /**
     * Boolean getter for isPromotion; setPromotion writes it.
     */
    public final boolean isPromotion()
    {
        return this.isPromotion;
    }

    public final void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public final void setActivityPic(String activityPic)
    {
        this.activityPic = activityPic;
    }

    public final void setActivitySmallPic(String activitySmallPic)
    {
        this.activitySmallPic = activitySmallPic;
    }

    public final void setCapableRechargeNum(int capableRechargeNum)
    {
        this.capableRechargeNum = capableRechargeNum;
    }

    public final void setCode(String code)
    {
        this.code = code;
    }

    public final void setDiscount(BigDecimal discount)
    {
        this.discount = discount;
    }

    public final void setExchangeCoin(long exchangeCoin)
    {
        this.exchangeCoin = exchangeCoin;
    }

    public final void setExtraCoin(long extraCoin)
    {
        this.extraCoin = extraCoin;
    }

    public final void setExtraCoinPercent(int extraCoinPercent)
    {
        this.extraCoinPercent = extraCoinPercent;
    }

    public final void setGoodsId(String goodsId)
    {
        this.goodsId = goodsId;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

    public final void setInvitationId(String invitationId)
    {
        this.invitationId = invitationId;
    }

    public final void setLocalPaymentPriceRupee(BigDecimal localPaymentPriceRupee)
    {
        this.localPaymentPriceRupee = localPaymentPriceRupee;
    }

    public final void setOriginalCode(String originalCode)
    {
        this.originalCode = originalCode;
    }

    public final void setOriginalPrice(BigDecimal originalPrice)
    {
        this.originalPrice = originalPrice;
    }

    public final void setOriginalPriceRupee(BigDecimal originalPriceRupee)
    {
        this.originalPriceRupee = originalPriceRupee;
    }

    public final void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public final void setPriceRupee(BigDecimal priceRupee)
    {
        this.priceRupee = priceRupee;
    }

    public final void setPromotion(boolean isPromotion)
    {
        this.isPromotion = isPromotion;
    }

    public final void setRechargeNum(int rechargeNum)
    {
        this.rechargeNum = rechargeNum;
    }

    public final void setRemainMilliseconds(long remainMilliseconds)
    {
        this.remainMilliseconds = remainMilliseconds;
    }

    public final void setSurplusMillisecond(long surplusMillisecond)
    {
        this.surplusMillisecond = surplusMillisecond;
    }

    public final void setTags(String tags)
    {
        this.tags = tags;
    }

    /**
     * Writes the same field Gson maps to thirdpartyCoinPercent; the setter name follows the Java
     * field name.
     */
    public final void setThirdPartyCoinPercent(int thirdPartyCoinPercent)
    {
        this.thirdPartyCoinPercent = thirdPartyCoinPercent;
    }

    public final void setType(String type)
    {
        this.type = type;
    }

    public final void setValidity(long validity)
    {
        this.validity = validity;
    }

    public final void setValidityUnit(String validityUnit)
    {
        this.validityUnit = validityUnit;
    }
}
