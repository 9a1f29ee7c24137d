/*
 * Callback pair for a call being picked up and being hung up.
 */
package callevents;

public interface CallStateListener {
    /**
     * 呼叫接通
     */
    void onPickUp();
    /**
     * 挂断
     */
    void onHangUp();
}
