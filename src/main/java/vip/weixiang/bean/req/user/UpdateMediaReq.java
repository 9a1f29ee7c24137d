/*
 * Describes one media change: an action type, a coin amount, the new media path and type, and the
 * ids of media to delete or replace. No rule here ties the action type to which of these fields
 * must be filled, so any combination can be set.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for updating user media
 */
public final class UpdateMediaReq {
    private Integer actionType;
    /**
     * Boxed and unchecked, so null, zero or negative amounts are all stored as given.
     */
    private Integer coins;
    private String deleteMediaId;
    private String mediaPath;
    private String mediaType;
    private String replaceMediaId;

    public final Integer getActionType() {
        return actionType;
    }

    public final Integer getCoins() {
        return coins;
    }

    public final String getDeleteMediaId() {
        return deleteMediaId;
    }

    public final String getMediaPath() {
        return mediaPath;
    }

    public final String getMediaType() {
        return mediaType;
    }

    public final String getReplaceMediaId() {
        return replaceMediaId;
    }

    public final void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public final void setCoins(Integer coins) {
        this.coins = coins;
    }

    public final void setDeleteMediaId(String deleteMediaId) {
        this.deleteMediaId = deleteMediaId;
    }

    public final void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public final void setReplaceMediaId(String replaceMediaId) {
        this.replaceMediaId = replaceMediaId;
    }
}
