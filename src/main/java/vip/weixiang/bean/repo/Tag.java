/*
 * Names a tag, lists its sub-tags and records whether it is selected.
 */
package vip.weixiang.bean.repo;

import java.io.Serializable;
import java.util.List;

public final class Tag implements Serializable {
    private boolean isCheck;
    /**
     * The list is held by reference and is null until set. Serializing an instance still fails if
     * the list given is not itself serializable.
     */
    private List<String> subTagList;
    private String tagName;

    public final List<String> getSubTagList() {
        return subTagList;
    }

    public final String getTagName() {
        return tagName;
    }

    public final boolean isCheck() {
        return isCheck;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setSubTagList(List<String> subTagList) {
        this.subTagList = subTagList;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
