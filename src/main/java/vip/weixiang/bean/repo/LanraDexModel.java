/*
 * Holds one ranking row, with two UserRankModel slots, a sort value and an isSelf flag, all
 * written only through the setters. Either model slot may be null if its setter was never called.
 */
package vip.weixiang.bean.repo;

public final class LanraDexModel {
    private UserRankModel broadcastetModel;
    /**
     * A primitive boolean, so it reads false until setSelf(true) is called. Its accessors are
     * named isSelf and setSelf.
     */
    private boolean isSelf;
    /**
     * A boxed Integer that may be null. Sorting rows by it needs a null check before unboxing.
     */
    private Integer sort;
    private UserRankModel userModel;

    public final UserRankModel getBroadcastetModel() {
        return this.broadcastetModel;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final UserRankModel getUserModel() {
        return this.userModel;
    }

    public final boolean isSelf() {
        return this.isSelf;
    }

    public final void setBroadcastetModel(UserRankModel broadcastetModel) {
        this.broadcastetModel = broadcastetModel;
    }

    public final void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setUserModel(UserRankModel userModel) {
        this.userModel = userModel;
    }
}
