/*
 * Holds five optional values for an anchor-list request on top of whatever FriendsListRequest
 * already carries. Each is set through its own setter and read back through a matching getter, and
 * nothing is checked or defaulted, so every field stays null until set.
 */
package vip.weixiang.bean.req.anchor;

import params.FriendsListRequest;

/**
 * Request class for getting anchor list
 */
public final class AnchorListReq extends FriendsListRequest {
    private String browserId;
    private String category;
    private String region;
    /**
     * Boxed, so null means the caller never chose a value, which stays distinct from an explicit
     * false.
     */
    private Boolean remoteImageUrl;
    private String tag;

    public final String getBrowserId() {
        return browserId;
    }

    public final String getCategory() {
        return category;
    }

    public final String getRegion() {
        return region;
    }

    public final Boolean getRemoteImageUrl() {
        return remoteImageUrl;
    }

    public final String getTag() {
        return tag;
    }

    public final void setBrowserId(String browserId) {
        this.browserId = browserId;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRemoteImageUrl(Boolean remoteImageUrl) {
        this.remoteImageUrl = remoteImageUrl;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }
}
