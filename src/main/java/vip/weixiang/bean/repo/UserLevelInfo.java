/*
 * Holds a level, two coin amounts named needRechargeCoins and rechargedCoins, and a list of
 * LevelInfo entries. All of them are nullable and set only through plain setters, and no method
 * relates the amounts to the level.
 */
package vip.weixiang.bean.repo;

import java.util.ArrayList;

/**
 * 等级信息
 */
public final class UserLevelInfo {
    private Integer level;
    private Long needRechargeCoins;
    private Long rechargedCoins;
    /**
     * Declared as ArrayList rather than List, so setUserLevelList accepts only ArrayList arguments
     * at compile time.
     */
    private ArrayList<LevelInfo> userLevelList;

    public final Integer getLevel() {
        return this.level;
    }

    public final Long getNeedRechargeCoins() {
        return this.needRechargeCoins;
    }

    public final Long getRechargedCoins() {
        return this.rechargedCoins;
    }

    public final ArrayList<LevelInfo> getUserLevelList() {
        return this.userLevelList;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setNeedRechargeCoins(Long needRechargeCoins) {
        this.needRechargeCoins = needRechargeCoins;
    }

    public final void setRechargedCoins(Long rechargedCoins) {
        this.rechargedCoins = rechargedCoins;
    }

    public final void setUserLevelList(ArrayList<LevelInfo> userLevelList) {
        this.userLevelList = userLevelList;
    }
}
