/*
 * Chat-style message record holding a command, content, sender and recipient ids and a timestamp.
 * It inherits toJSON from BaseEvent.
 */
package vip.weixiang.bean.event;

public class MessageEvent extends BaseEvent {
    private String command;
    private String content;
    private String fromUserId;
    /**
     * Boxed Long, so the timestamp reads null until set; unboxing it before a null check throws
     * NullPointerException.
     */
    private Long timestamp;
    private String toUserId;

    public String getCommand() {
        return this.command;
    }

    public String getContent() {
        return this.content;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
