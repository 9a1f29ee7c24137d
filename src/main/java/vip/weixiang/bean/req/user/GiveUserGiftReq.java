/*
 * Describes one gift sent to a recipient in a channel: gift code and type, count, recipient id and
 * nickname, and an ask-for flag. All seven fields are reference types, so each reads null until
 * its setter runs, and nothing checks that the needed ones are present.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for giving a gift to another user
 */
public final class GiveUserGiftReq {
    /**
     * Null when unset, which stays distinct from an explicit false.
     */
    private Boolean askFor;
    private String channelName;
    private String giftCode;
    private String giftType;
    /**
     * A boxed Integer with no range check, so zero, negative or null counts are all accepted by
     * this class.
     */
    private Integer num;
    private String recipientNickName;
    private String recipientUserId;

    public final Boolean getAskFor() {
        return askFor;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getGiftCode() {
        return giftCode;
    }

    public final String getGiftType() {
        return giftType;
    }

    public final Integer getNum() {
        return num;
    }

    public final String getRecipientNickName() {
        return recipientNickName;
    }

    public final String getRecipientUserId() {
        return recipientUserId;
    }

    public final void setAskFor(Boolean askFor) {
        this.askFor = askFor;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setRecipientNickName(String recipientNickName) {
        this.recipientNickName = recipientNickName;
    }

    public final void setRecipientUserId(String recipientUserId) {
        this.recipientUserId = recipientUserId;
    }
}
