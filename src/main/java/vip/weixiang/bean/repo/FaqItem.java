/*
 * Plain mutable record for one FaqItem entry: a question string, a long code, two int selectors,
 * image and target URL strings, a flag and a nested FaqAnswer, each read and written through
 * matching accessors with no checks.
 */
package vip.weixiang.bean.repo;

public final class FaqItem
{
    private long code;
    private int handleType;
    private String imageUrl;
    /**
     * Boolean field read by isViewExample and written by setViewExample, following the JavaBeans
     * naming where the getter drops the get prefix.
     */
    private boolean isViewExample;
    /**
     * Holds a reference to a FaqAnswer object; it is null until setMessageAnswer is called, so
     * callers must check it before use.
     */
    private FaqAnswer messageAnswer;
    private String question;
    private String toUrl;
    private int type;

    public final long getCode()
    {
        return this.code;
    }

    public final int getHandleType()
    {
        return this.handleType;
    }

    public final String getImageUrl()
    {
        return this.imageUrl;
    }

    public final FaqAnswer getMessageAnswer()
    {
        return this.messageAnswer;
    }

    public final String getQuestion()
    {
        return this.question;
    }

    public final String getToUrl()
    {
        return this.toUrl;
    }

    public final int getType()
    {
        return this.type;
    }

    public final boolean isViewExample()
    {
        return this.isViewExample;
    }

    public final void setCode(long code)
    {
        this.code = code;
    }

    public final void setHandleType(int handleType)
    {
        this.handleType = handleType;
    }

    public final void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public final void setMessageAnswer(FaqAnswer messageAnswer)
    {
        this.messageAnswer = messageAnswer;
    }

    public final void setQuestion(String question)
    {
        this.question = question;
    }

    public final void setToUrl(String toUrl)
    {
        this.toUrl = toUrl;
    }

    public final void setType(int type)
    {
        this.type = type;
    }

    public final void setViewExample(boolean isViewExample)
    {
        this.isViewExample = isViewExample;
    }
}
