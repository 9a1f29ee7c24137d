/*
 * Holds a nullable Integer level and a nullable Long recharged coin total; neither is derived from
 * the other, and unboxing either one when null throws NullPointerException.
 */
package vip.weixiang.bean.repo;

public final class LevelInfo {
    private Integer level;

    private Long rechargedCoins;

    public final Integer getLevel() {
        return this.level;
    }

    public final Long getRechargedCoins() {
        return this.rechargedCoins;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setRechargedCoins(Long rechargedCoins) {
        this.rechargedCoins = rechargedCoins;
    }
}
