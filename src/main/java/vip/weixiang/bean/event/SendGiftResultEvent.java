/*
 * Gift-sending outcome holding an ask-for flag, a gift code and the GiveUserGiftResult, each null
 * until set.
 */
package vip.weixiang.bean.event;

import vip.weixiang.bean.repo.GiveUserGiftResult;

public final class SendGiftResultEvent {
    /**
     * Boxed Boolean, so an unset flag is null rather than false. Check for null before unboxing.
     */
    private Boolean askFor;
    private String giftCode;
    private GiveUserGiftResult result;

    public final Boolean getAskFor() {
        return this.askFor;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

    public final GiveUserGiftResult getResult() {
        return this.result;
    }

    public final void setAskFor(Boolean askFor) {
        this.askFor = askFor;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setResult(GiveUserGiftResult giveUserGiftResult) {
        this.result = giveUserGiftResult;
    }
}
