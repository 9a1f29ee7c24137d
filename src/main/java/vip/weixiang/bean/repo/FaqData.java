/*
 * Holds a text content string and a list of FaqItem entries; both start null, and each setter
 * replaces its whole field.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class FaqData
{
    private String content;
    private List<FaqItem> faqInfoList;

    public final String getContent()
    {
        return this.content;
    }

    public final List<FaqItem> getFaqInfoList()
    {
        return this.faqInfoList;
    }

    public final void setContent(String content)
    {
        this.content = content;
    }

    public final void setFaqInfoList(List<FaqItem> faqInfoList)
    {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getFaqInfoList.
        this.faqInfoList = faqInfoList;
    }
}
