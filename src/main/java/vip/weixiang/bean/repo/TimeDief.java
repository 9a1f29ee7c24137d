/*
 * Holds a local and a system timestamp side by side as boxed Longs. Both start null, so unboxing
 * either one, as in subtracting one from the other, throws NullPointerException until both are
 * set.
 */
package vip.weixiang.bean.repo;

public final class TimeDief {

    private Long localTimestamp;

    private Long systemTimestamp;

    public final Long getLocalTimestamp() {
        return this.localTimestamp;
    }

    public final Long getSystemTimestamp() {
        return this.systemTimestamp;
    }

    public final void setLocalTimestamp(Long localTimestamp) {
        this.localTimestamp = localTimestamp;
    }

    public final void setSystemTimestamp(Long systemTimestamp) {
        this.systemTimestamp = systemTimestamp;
    }
}
