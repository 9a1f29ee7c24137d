/*
 * Pairs a nullable Long contribution total with a list of GuardRankUser entries; the list
 * reference is stored and returned as is, without copying.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class GuardRank {
    private Long contribution;
    private List<GuardRankUser> guardianData;

    public final Long getContribution() {
        return this.contribution;
    }

    public final List<GuardRankUser> getGuardianData() {
        return this.guardianData;
    }

    public final void setContribution(Long contribution) {
        this.contribution = contribution;
    }

    public final void setGuardianData(List<GuardRankUser> guardianData) {
        this.guardianData = guardianData;
    }
}
