/*
 * Holds one log entry about a question: an event string, the question text, a helpful flag and a
 * long tm, with plain accessors.
 */
package vip.weixiang.bean.req;

public final class FaqLogReq {
  private String event;
  /**
   * Boxed Boolean, so it has three states: true, false, or null when setHelpful was never called
   * or was given null.
   */
  private Boolean helpful;
  private String question;
  private long tm;

  public final String getEvent() {
    return this.event;
  }

  public final Boolean getHelpful() {
    return this.helpful;
  }

  public final String getQuestion() {
    return this.question;
  }

  public final long getTm() {
    return this.tm;
  }


  public final void setEvent(String event) {
    this.event = event;
  }

  public final void setHelpful(Boolean helpful) {
    this.helpful = helpful;
  }

  public final void setQuestion(String question) {
    this.question = question;
  }

  public final void setTm(long tm) {
    this.tm = tm;
  }
}
