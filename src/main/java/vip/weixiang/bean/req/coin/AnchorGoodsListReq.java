/*
 * Pairs an anchor invitation id with a payment channel for a goods-list request; both are plain
 * strings that stay null until set, and neither is checked here.
 */
package vip.weixiang.bean.req.coin;

/**
 * Request class for getting anchor goods list
 */
public final class AnchorGoodsListReq {
    /**
     * 主播邀请号
     */
    private String invitationId;

    /**
     * 支付渠道
     */
    private String payChannel;

    public final String getInvitationId() {
        return invitationId;
    }

    public final String getPayChannel() {
        return payChannel;
    }

    public final void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public final void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
