/*
 * Holds one handler entry of a FAQ answer: an int handleType, which defaults to 0, plus matchStr
 * and toUrl strings, which stay null until set. No check here ties the type to either string.
 */
package vip.weixiang.bean.repo;

public final class FaqAnswerHandler {
    private int handleType;
    private String matchStr;
    private String toUrl;

    public final int getHandleType() {
        return this.handleType;
    }

    public final String getMatchStr() {
        return this.matchStr;
    }

    public final String getToUrl() {
        return this.toUrl;
    }

    public final void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public final void setMatchStr(String matchStr) {
        this.matchStr = matchStr;
    }

    public final void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
}
