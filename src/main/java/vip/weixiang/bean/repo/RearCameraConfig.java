/*
 * Holds three settings that are read together: whether the camera is open, a coin amount and a day
 * count.
 */
package vip.weixiang.bean.repo;

public final class RearCameraConfig {
    /**
     * All three are primitives, so an unset config reads as closed with 0 coins and 0 days rather
     * than null.
     */
    private boolean isOpenCamera;
    private int openCoins;
    private int openDay;

    public final int getOpenCoins() {
        return this.openCoins;
    }

    public final int getOpenDay() {
        return this.openDay;
    }

    public final boolean isOpenCamera() {
        return this.isOpenCamera;
    }

    public final void setOpenCamera(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
    }

    public final void setOpenCoins(int openCoins) {
        this.openCoins = openCoins;
    }

    public final void setOpenDay(int openDay) {
        this.openDay = openDay;
    }
}
