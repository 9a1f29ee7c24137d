/*
 * View model over UploadRepository that exposes one live-data holder for a UserRank, which holds
 * no value until one is posted.
 */
package app.rank.rich;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import app.upload.UploadRepository;

import vip.weixiang.bean.repo.UserRank;

public final class RankViewModel extends BaseViewModel<UploadRepository> {
    public final MutableLiveData<UserRank> rankLiveData = new MutableLiveData<>();
}
