/*
 * Mutable gift description combining catalog values (code, name, price, icons, sort order) with
 * per-use state (counts, current index, refresh time). Instances can be copied with clone, which
 * gives a shallow copy, so a copy can change its own fields without touching the original. Two
 * fields have non-zero defaults set at construction.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public final class Gift implements Cloneable {
    private String code;

    /**
     * Price kept as BigDecimal so decimal amounts are not rounded as a double would be; it is null
     * until set.
     */
    private BigDecimal coinPrice;

    /**
     * Boxed Integer that may be null, unlike the primitive giftCount field below, which reads 0
     * when unset.
     */
    private Integer count;

    private int currentIndex;

    private int giftCount;

    private String giftDesc;

    private int giftRes;

    /**
     * Starts at 1, not 0, so a new gift reports a send size of one without any setter call.
     */
    private int giftSendSize = 1;

    /**
     * Starts at 3000 rather than 0; setGiftStayTime overwrites it with no range check.
     */
    private long giftStayTime = 3000L;

    private String iconPath;

    private String iconThumbPath;

    private long latestRefreshTime;

    private String name;

    private Integer sortNo;

    /**
     * Uses Object.clone, which copies every field value; referenced objects such as the BigDecimal
     * and the strings are shared, not duplicated. Callers cast the result to Gift.
     */
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getCode() {
        return this.code;
    }

    public final BigDecimal getCoinPrice() {
        return this.coinPrice;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getGiftCount() {
        return this.giftCount;
    }

    public final String getGiftDesc() {
        return this.giftDesc;
    }

    public final int getGiftRes() {
        return this.giftRes;
    }

    public final int getGiftSendSize() {
        return this.giftSendSize;
    }

    public final long getGiftStayTime() {
        return this.giftStayTime;
    }

    public final String getIconPath() {
        return this.iconPath;
    }

    public final String getIconThumbPath() {
        return this.iconThumbPath;
    }

    public final long getLatestRefreshTime() {
        return this.latestRefreshTime;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getSortNo() {
        return this.sortNo;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCoinPrice(BigDecimal coinPrice) {
        this.coinPrice = coinPrice;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public final void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public final void setGiftRes(int giftRes) {
        this.giftRes = giftRes;
    }

    public final void setGiftSendSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    public final void setGiftStayTime(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public final void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public final void setIconThumbPath(String iconThumbPath) {
        this.iconThumbPath = iconThumbPath;
    }

    public final void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
