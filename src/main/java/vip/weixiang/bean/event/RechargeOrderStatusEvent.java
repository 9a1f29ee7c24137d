/*
 * Order-status record with a code, command, order number, status and user id. Being a BaseEvent,
 * it can render itself as JSON.
 */
package vip.weixiang.bean.event;

public final class RechargeOrderStatusEvent extends BaseEvent {
    private String code;
    private String command;
    private String orderNo;
    /**
     * Boxed Integer, so an unset status is null and unboxing it then throws NullPointerException.
     */
    private Integer status;
    /**
     * Boxed Long user id, whereas the other event types keep user ids as Strings.
     */
    private Long userId;

    public final String getCode() {
        return this.code;
    }

    public final String getCommand() {
        return this.command;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCommand(String command) {
        this.command = command;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}
