/*
 * Event for a sent message holding its content, recipient id and timestamp; the class itself
 * offers setters only, no getters.
 */
package vip.weixiang.bean.event;

public class SendMessageEvent extends BaseEvent {
    private String content;
    private String toUserId;
    private long timestamp;

    public void setContent(String content) {
        this.content = content;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
