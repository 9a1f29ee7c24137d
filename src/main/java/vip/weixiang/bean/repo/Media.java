/*
 * Carries one media item's identifiers, type, path, three image URLs, coin count, sort position,
 * owner id and flags as a mutable bean. Each getter returns its field as stored and each setter
 * overwrites it with no checks, so any value that is set, including null, is read back unchanged.
 */
package vip.weixiang.bean.repo;

import java.io.Serializable;

/**
 * Java serialization can write instances because every field is a String, an int, a boolean or a
 * Boolean.
 */
public final class Media implements Serializable {

    private int coins;

    private boolean isCheck;

    private String mediaId;

    private String mediaType;

    private String mediaPath;

    //原图
    private String mediaUrl;

    //缩略图
    private String thumbUrl;

    //中图
    private String middleThumbUrl;

    private int sort;

    //用户ID
    private String userId;

    /**
     * Boxed, unlike isCheck, so lock has three states: null until set, true or false. Unboxing a
     * null result of getLock throws NullPointerException.
     */
    private Boolean lock;

    public final int getCoins() {
        return coins;
    }

    public final Boolean getLock() {
        return lock;
    }

    public final String getMediaId() {
        return mediaId;
    }

    public final String getMediaPath() {
        return mediaPath;
    }

    public final String getMediaType() {
        return mediaType;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getMiddleThumbUrl() {
        return middleThumbUrl;
    }

    public final int getSort() {
        return sort;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * The getter and setCheck both drop the is prefix, so bean-style tools see this property as
     * check.
     */
    public final boolean isCheck() {
        return isCheck;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final void setLock(Boolean lock) {
        this.lock = lock;
    }

    public final void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public final void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public final void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setMiddleThumbUrl(String middleThumbUrl) {
        this.middleThumbUrl = middleThumbUrl;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
