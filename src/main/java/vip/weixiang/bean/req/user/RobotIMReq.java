package vip.weixiang.bean.req.user;

/**
 * Request class for initiating a message with a robot
 */
public final class RobotIMReq {
    /**
     * Held as one String, not a list; this class does no splitting or parsing.
     */
    private String broadcasterIds;

    public final String getBroadcasterIds() {
        return broadcasterIds;
    }

    public final void setBroadcasterIds(String broadcasterIds) {
        this.broadcasterIds = broadcasterIds;
    }
}
