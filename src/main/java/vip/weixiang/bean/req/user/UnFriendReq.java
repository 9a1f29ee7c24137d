/*
 * Carries the followed user id and a request number for removing a friend, the same two fields as
 * the add-friend request, both unchecked.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for removing a friend
 */
public final class UnFriendReq {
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
