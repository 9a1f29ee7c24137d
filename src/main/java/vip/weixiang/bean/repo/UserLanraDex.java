/*
 * Groups a month name, a sort number held as a String, and a list of LanraDexModel entries. The
 * getters and setters only read and write these three fields, which stay null until set.
 */
package vip.weixiang.bean.repo;

import java.util.List;

/**
 * 情侣排行榜
 */
public final class UserLanraDex {
    private String monthName;
    /**
     * Held by reference; the getter returns the same list the setter stored.
     */
    private List<LanraDexModel> rankData;
    private String sortNo;

    public final String getMonthName() {
        return this.monthName;
    }

    public final List<LanraDexModel> getRankData() {
        return this.rankData;
    }

    public final String getSortNo() {
        return this.sortNo;
    }

    public final void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public final void setRankData(List<LanraDexModel> rankData) {
        this.rankData = rankData;
    }

    public final void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
