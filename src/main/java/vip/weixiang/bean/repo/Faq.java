/*
 * Wraps one FAQ list entry for a multi-type list adapter. The type field is what getItemType
 * reports, and the adapter picks the row kind from it. faqData, faqItem, status and the translated
 * text carry the entry's content.
 */
package vip.weixiang.bean.repo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class Faq implements MultiItemEntity {
    /**
     * Stays null until setContentAfterTranslation is called; nothing in this class fills it from
     * faqItem or faqData.
     */
    private String contentAfterTranslation;
    private FaqData faqData;
    private FaqItem faqItem;
    /**
     * status and type are primitive ints, so they default to 0 rather than null. An entry whose
     * setType was never called reports item type 0 to the adapter.
     */
    private int status;
    private int type;

    public final String getContentAfterTranslation() {
        return this.contentAfterTranslation;
    }

    public final FaqData getFaqData() {
        return this.faqData;
    }

    public final FaqItem getFaqItem() {
        return this.faqItem;
    }

    /**
     * Returns the same type field as getType, so setType also changes the item type reported
     * through MultiItemEntity.
     */
    @Override
    public int getItemType() {
        return this.type;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContentAfterTranslation(String contentAfterTranslation) {
        this.contentAfterTranslation = contentAfterTranslation;
    }

    public final void setFaqData(FaqData faqData) {
        this.faqData = faqData;
    }

    public final void setFaqItem(FaqItem faqItem) {
        this.faqItem = faqItem;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
