/*
 * Holds two do-not-disturb switches, one for calls and one for instant messages, each set
 * independently of the other.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for setting Do Not Disturb status
 */
public final class SwitchNotDisturbReq {
    /**
     * Boxed, so null leaves that switch unspecified rather than off, and the matching getter
     * returns null in that case too.
     */
    private Boolean isSwitchNotDisturbCall;
    private Boolean isSwitchNotDisturbIm;

    public final Boolean isSwitchNotDisturbCall() {
        return isSwitchNotDisturbCall;
    }

    public final Boolean isSwitchNotDisturbIm() {
        return isSwitchNotDisturbIm;
    }

    public final void setSwitchNotDisturbCall(Boolean isSwitchNotDisturbCall) {
        this.isSwitchNotDisturbCall = isSwitchNotDisturbCall;
    }

    public final void setSwitchNotDisturbIm(Boolean isSwitchNotDisturbIm) {
        this.isSwitchNotDisturbIm = isSwitchNotDisturbIm;
    }
}
