/*
 * Mutable view object for one payment option: its icon, title, channel id, recommendation text,
 * jump and item type codes, a present-coin ratio and whether it is checked. Every field starts at
 * the Java default except itemType, which starts at 2.
 */
package vip.weixiang.bean.vo;

/**
 * 支付方式
 */
public final class Payment {
    private String iconUrl;
    /**
     * Exposed through isCheck() and setCheck(), so by bean naming rules the property is "check",
     * not "isCheck".
     */
    private boolean isCheck;
    /**
     * Initialised to 2 on construction, so a payment built without setItemType reports 2 rather
     * than 0.
     */
    private int itemType = 2;
    private int jumpType;
    private String payChannel;
    /**
     * A plain int defaulting to 0; nothing here limits its range.
     */
    private int presentCoinRatio;
    private String recommendReason;
    private String title;

    public String getIconUrl() { return iconUrl; }
    public int getItemType() { return itemType; }
    public int getJumpType() { return jumpType; }
    public String getPayChannel() { return payChannel; }
    public int getPresentCoinRatio() { return presentCoinRatio; }
    public String getRecommendReason() { return recommendReason; }
    public String getTitle() { return title; }
    public boolean isCheck() { return isCheck; }
    public void setCheck(boolean check) { isCheck = check; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public void setJumpType(int jumpType) { this.jumpType = jumpType; }
    public void setPayChannel(String payChannel) { this.payChannel = payChannel; }
    public void setPresentCoinRatio(int presentCoinRatio) { this.presentCoinRatio = presentCoinRatio; }
    public void setRecommendReason(String recommendReason) { this.recommendReason = recommendReason; }
    public void setTitle(String title) { this.title = title; }
}
