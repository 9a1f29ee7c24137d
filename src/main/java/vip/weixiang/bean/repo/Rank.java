/*
 * Groups one ranking list under a month name and a sort number, and holds the RankDetail entries
 * that make up the list.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class Rank {
    private String monthName;
    /**
     * Stored and returned by reference, so changes made through getRankData alter this Rank's own
     * list.
     */
    private List<RankDetail> rankData;
    private String sortNo;

    public final String getMonthName() {
        return monthName;
    }

    public final List<RankDetail> getRankData() {
        return rankData;
    }

    public final String getSortNo() {
        return sortNo;
    }

    public final void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public final void setRankData(List<RankDetail> rankData) {
        this.rankData = rankData;
    }

    public final void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
