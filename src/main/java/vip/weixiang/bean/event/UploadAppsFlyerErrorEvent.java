package vip.weixiang.bean.event;

/**
 * Pairs an event string with a question string, both null until set. Final, and without
 * BaseEvent's toJSON.
 */
public final class UploadAppsFlyerErrorEvent {
    private String event;
    private String question;

    public final String getEvent() {
        return this.event;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
