/*
 * Pairs a user id with a list of broadcaster ids for sending recommendations.
 */
package vip.weixiang.bean.req.user;

import java.util.List;

/**
 * Request class for sending recommended anchor IDs
 */
public final class RecommendAnchorSendReq {
    private List<String> broadcasterIds;
    private String userId;

    public final List<String> getBroadcasterIds() {
        return broadcasterIds;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Stores the given list reference itself, so later edits to that list are seen through
     * getBroadcasterIds.
     */
    public final void setBroadcasterIds(List<String> broadcasterIds) {
        this.broadcasterIds = broadcasterIds;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
