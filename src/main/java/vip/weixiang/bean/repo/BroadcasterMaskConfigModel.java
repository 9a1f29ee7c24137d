/*
 * Carries a countdown, a gift code and a coin amount; the numbers are boxed Integers, so each can
 * be null.
 */
package vip.weixiang.bean.repo;

public final class BroadcasterMaskConfigModel {
    /**
     * Unboxing a null result, as in int c = getCountDown() on a fresh instance, throws
     * NullPointerException.
     */
    public final Integer getCountDown() {
        return this.countDown;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

    public final Integer getUnLockMaskCoin() {
        return this.unLockMaskCoin;
    }

    public final void setCountDown(Integer countDown) {
        this.countDown = countDown;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setUnLockMaskCoin(Integer unLockMaskCoin) {
        this.unLockMaskCoin = unLockMaskCoin;
    }

    private Integer countDown;

    private String giftCode;

    private Integer unLockMaskCoin;
}
