/*
 * Holds a single int coin count, which is 0 until setCoins is called.
 */
package vip.weixiang.bean.repo;

public final class GiveUserGiftResult {
    private int coins;

    public GiveUserGiftResult() {
    }

    public final int getCoins() {
        return this.coins;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }
}
