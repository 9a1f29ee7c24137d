/*
 * Carries one broadcaster id for a recommendation request; it stays null until set, and nothing
 * checks its form.
 */
package vip.weixiang.bean.req.anchor;

/**
 * Request class for getting recommended anchors
 */
public final class RecommendReq {
    private String broadcasterId;

    public final String getBroadcasterId() {
        return broadcasterId;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }
}
