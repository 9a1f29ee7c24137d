/*
 * Holds a coin amount and two display strings, a title and bottom text; coins is a primitive long,
 * so it reads 0 when never set, while the strings read null.
 */
package vip.weixiang.bean.repo;

public final class GetPresentedResult {
    private String bottomDocument;
    private long coins;
    private String title;

    public final String getBottomDocument() {
        return this.bottomDocument;
    }

    public final long getCoins() {
        return this.coins;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBottomDocument(String bottomDocument) {
        this.bottomDocument = bottomDocument;
    }

    public final void setCoins(long coins) {
        this.coins = coins;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
