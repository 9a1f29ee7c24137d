/*
 * Pairs an answer's content text with a list of FaqAnswerHandler entries. Both stay null until
 * set, and the list reference is stored and returned as is, with no copy.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class FaqAnswer {
    private List<FaqAnswerHandler> answerEventHandleList;
    private String content;

    public final List<FaqAnswerHandler> getAnswerEventHandleList() {
        return this.answerEventHandleList;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setAnswerEventHandleList(List<FaqAnswerHandler> answerEventHandleList) {
        this.answerEventHandleList = answerEventHandleList;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
