/*
 * View model for the matching screen. It owns a CallRepository, a BannerRepository and LiveData
 * holders for channel-creation results, user details, blacklist ids, top official ids and call
 * events. It declares no methods, so callers post to and observe these fields directly;
 * UploadRepository sets the base class's repository type.
 */
package app.matching;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ui.base.BaseViewModel;
import app.upload.BannerRepository;
import app.upload.CallRepository;
import app.upload.UploadRepository;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.bean.repo.CreateChannelResult;
import vip.weixiang.bean.repo.UserDetail;

public final class MatchingViewModel extends BaseViewModel<UploadRepository> {

    @NotNull
    public final CallRepository userRepository = new CallRepository();
    @NotNull
    public final BannerRepository channelRepository = new BannerRepository();
    @NotNull
    public final MutableLiveData<CreateChannelResult> createChannelResult = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<UserDetail> userDetail = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<String>> blacklistIds = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<UserDetail> userDetailLive = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Object> callEvent = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<List<String>> topOfficialIds = new MutableLiveData<>();

}
