/*
 * Wraps a single primitive coin count that starts at 0 and can never be null.
 */
package vip.weixiang.bean.repo;

public final class UserCoins {
    private int availableCoins;

    public final int getAvailableCoins() {
        return this.availableCoins;
    }

    public final void setAvailableCoins(int availableCoins) {
        this.availableCoins = availableCoins;
    }
}
