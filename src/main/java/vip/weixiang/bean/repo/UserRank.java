/*
 * Holds one ranking page: a month label, a sort value stored as text, and a list of entries. It
 * only stores and returns these values.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class UserRank {
  private String monthName;
  /**
   * The setter keeps the caller's list reference, so later changes to that list show through
   * getRankData; null until set.
   */
  private List<UserRankDetail> rankData;
  private String sortNo;

  public final String getMonthName() {
    return this.monthName;
  }

  public final List<UserRankDetail> getRankData() {
    return this.rankData;
  }

  public final String getSortNo() {
    return this.sortNo;
  }


  public final void setMonthName(String monthName) {
    this.monthName = monthName;
  }

  public final void setRankData(List<UserRankDetail> rankData) {
    this.rankData = rankData;
  }

  public final void setSortNo(String sortNo) {
    this.sortNo = sortNo;
  }
}
