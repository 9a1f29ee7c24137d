/*
 * Collects a channel name, a score and a list of tags for an evaluation, with no validation of any
 * of them.
 */
package vip.weixiang.bean.req.anchor;

import java.util.List;

/**
 * Request class for submitting anchor evaluation
 */
public final class SubmitEvaluateReq {
    private String channelName;
    /**
     * A primitive int, so an unset score reads as 0 and cannot be told apart from a real zero
     * score.
     */
    private int score;
    private List<String> tags;

    public final String getChannelName() {
        return channelName;
    }

    public final int getScore() {
        return score;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list show through getTags.
     */
    public final void setTags(List<String> tags) {
        this.tags = tags;
    }
}
