/*
 * Holds two string lists for an anchor, gifts and labels, each null until set.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class AnchorExtInfo {
    public final List<String> getGiftList() {
        return this.giftList;
    }

    public final List<String> getLabelsList() {
        return this.labelsList;
    }

    /**
     * Stores the given list itself, so later changes to it show through getGiftList.
     */
    public final void setGiftList(List<String> items) {
        this.giftList = items;
    }

    public final void setLabelsList(List<String> labelsList) {
        this.labelsList = labelsList;
    }

    private List<String> giftList;

    private List<String> labelsList;
}
