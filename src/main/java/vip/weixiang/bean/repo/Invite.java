/*
 * Holds six strings in three groups: pop-up title, content and bottom text, tips title and
 * content, and share text. All start null, and each setter replaces one of them.
 */
package vip.weixiang.bean.repo;

/**
 * Unlike most beans in this package, the class and its accessors are not final, so a subclass may
 * override them.
 */
public class Invite {
    private String popUpBottom;
    private String popUpContent;
    private String popUpTitle;
    private String shareContent;
    private String tipsContent;
    private String tipsTitle;

    public String getPopUpBottom() {
        return this.popUpBottom;
    }

    public String getPopUpContent() {
        return this.popUpContent;
    }

    public String getPopUpTitle() {
        return this.popUpTitle;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getTipsContent() {
        return this.tipsContent;
    }

    public String getTipsTitle() {
        return this.tipsTitle;
    }

    public void setPopUpBottom(String popUpBottom) {
        this.popUpBottom = popUpBottom;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }
}
