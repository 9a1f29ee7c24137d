package vip.weixiang.bean.event;

/**
 * Holds one boxed free-times count, which stays null until setFreeTimes is called.
 */
public final class VallaRiaFreeTimesEvent {
    private Integer freeTimes;

    public final Integer getFreeTimes() {
        return this.freeTimes;
    }

    public final void setFreeTimes(Integer freeTimes) {
        this.freeTimes = freeTimes;
    }
}
