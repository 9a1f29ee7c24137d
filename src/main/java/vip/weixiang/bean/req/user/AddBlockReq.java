/*
 * Holds the broadcaster to block together with a complaint category and sub-category, each a plain
 * String that stays null until set. No link between category and sub-category is enforced here, so
 * any pair can be stored.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for adding a blocked user
 */
public final class AddBlockReq {
    private String broadcasterId;
    private String complainCategory;
    private String complainSub;

    public final String getBroadcasterId() {
        return broadcasterId;
    }

    public final String getComplainCategory() {
        return complainCategory;
    }

    public final String getComplainSub() {
        return complainSub;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setComplainCategory(String complainCategory) {
        this.complainCategory = complainCategory;
    }

    public final void setComplainSub(String complainSub) {
        this.complainSub = complainSub;
    }
}
