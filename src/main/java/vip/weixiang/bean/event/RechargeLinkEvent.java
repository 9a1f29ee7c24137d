/*
 * Final holder of a recharge link's content text plus invitation and record ids, all strings that
 * are null until set. It lacks BaseEvent's toJSON.
 */
package vip.weixiang.bean.event;

public final class RechargeLinkEvent {
    private String content;
    private String invitationId;
    private String recordId;

    public final String getContent() {
        return this.content;
    }

    public final String getInvitationId() {
        return this.invitationId;
    }

    public final String getRecordId() {
        return this.recordId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public final void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
