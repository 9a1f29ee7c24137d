/*
 * Holds the balance and broadcaster ids returned for an IM session. Both stay null until their
 * setters run, and the list is stored and returned without copying.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class CreateImSessionResult {
    private Integer balance;
    /**
     * Ids are Long here, while ConfigStrategy keeps imSessionBroadcasterIds as strings.
     */
    private List<Long> broadcasterIds;

    public final Integer getBalance() {
        return this.balance;
    }

    public final List<Long> getBroadcasterIds() {
        return this.broadcasterIds;
    }

    public final void setBalance(Integer balance) {
        this.balance = balance;
    }

    public final void setBroadcasterIds(List<Long> broadcasterIds) {
        this.broadcasterIds = broadcasterIds;
    }
}
