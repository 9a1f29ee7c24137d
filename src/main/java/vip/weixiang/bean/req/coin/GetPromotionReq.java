/*
 * Carries a subscription flag and a payment channel for a promotion lookup, the same two fields as
 * the goods-list request, both unchecked.
 */
package vip.weixiang.bean.req.coin;

/**
 * Request class for getting promotion
 */
public final class GetPromotionReq {
    /**
     * 是否包含订阅
     */
    private Boolean includeSubscription;

    /**
     * 支付渠道
     */
    private String payChannel;

    public final Boolean getIncludeSubscription() {
        return includeSubscription;
    }

    public final String getPayChannel() {
        return payChannel;
    }

    public final void setIncludeSubscription(Boolean includeSubscription) {
        this.includeSubscription = includeSubscription;
    }

    public final void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
