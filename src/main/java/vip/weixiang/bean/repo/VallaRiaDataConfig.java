/*
 * Holds two Boolean flags and an Integer count; setters return this so calls can be chained, as in
 * new VallaRiaDataConfig().setFreeCall(true).setSwitch(false).
 */
package vip.weixiang.bean.repo;

public class VallaRiaDataConfig {
    private Boolean isFreeCall;
    private Integer residueFreeCallTimes;
    /**
     * The only field with a default: it reads false, while the other two read null until set.
     */
    private Boolean isSwitch = false;

    public Boolean getFreeCall() {
        return this.isFreeCall;
    }

    public Integer getResidueFreeCallTimes() {
        return this.residueFreeCallTimes;
    }

    public Boolean getSwitch() {
        return this.isSwitch;
    }

    public VallaRiaDataConfig setFreeCall(Boolean isFreeCall) {
        this.isFreeCall = isFreeCall;
        return this;
    }

    public VallaRiaDataConfig setResidueFreeCallTimes(Integer residueFreeCallTimes) {
        this.residueFreeCallTimes = residueFreeCallTimes;
        return this;
    }

    public VallaRiaDataConfig setSwitch(Boolean isSwitch) {
        this.isSwitch = isSwitch;
        return this;
    }
}
