/*
 * Carries the user id to follow and a request number for an add-friend call; both are unchecked
 * strings that stay null until set.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for adding a friend
 */
public final class AddFriendReq {
    private String followUserId;
    private String requestNo;

    public final String getFollowUserId() {
        return followUserId;
    }

    public final String getRequestNo() {
        return requestNo;
    }

    public final void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public final void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }
}
