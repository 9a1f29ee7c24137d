package vip.weixiang.bean.req.user;

/**
 * Request class for removing a blocked user
 */
public final class RemoveBlockReq {
    private String blockUserId;

    public final String getBlockUserId() {
        return blockUserId;
    }

    /**
     * Stores the ID as given, null or empty included.
     */
    public final void setBlockUserId(String blockUserId) {
        this.blockUserId = blockUserId;
    }
}
