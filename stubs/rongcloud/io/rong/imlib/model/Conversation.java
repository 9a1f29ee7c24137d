// Small working stand-in of RongCloud IMLib's Conversation for this app: one conversation as RongIMClient keeps
// it (latest message, unread count, top flag); only the members the app calls.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Has fewer values than the library's enum, which also includes NONE and DISCUSSION, and these
     * values carry no numeric code like the one the library's getValue returns.
     */
    public enum ConversationType { PRIVATE, GROUP, SYSTEM, CUSTOMER_SERVICE, CHATROOM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, ENCRYPTED }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private ConversationType conversationType;
    private String targetId;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private boolean top;
    private long sentTime;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private String senderUserId;

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType type) { conversationType = type; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public ConversationNotificationStatus getNotificationStatus() { return notificationStatus; }
    public void setNotificationStatus(ConversationNotificationStatus s) { notificationStatus = s; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int count) { unreadMessageCount = count; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent content) { latestMessage = content; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

}
