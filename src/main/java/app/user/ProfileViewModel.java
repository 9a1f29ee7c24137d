/*
 * Holds five public, final MutableLiveData holders for an upload policy, an upload result, a media
 * item, user details and user coins, on a view model typed to UploadRepository. Nothing here posts
 * values; other code can set and observe each holder directly through its field.
 */
package app.user;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import app.upload.UploadRepository;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.bean.repo.Media;
import vip.weixiang.bean.repo.OssPolicy;
import vip.weixiang.bean.repo.UploadResult;
import vip.weixiang.bean.repo.UserCoins;
import vip.weixiang.bean.repo.UserDetail;

/**
 * 用户资料与上传相关的 LiveData 容器。
 */
public final class ProfileViewModel extends BaseViewModel<UploadRepository> {

    @NotNull
    public final MutableLiveData<OssPolicy> ossPolicy;

    @NotNull
    public final MutableLiveData<UploadResult> uploadResult;

    @NotNull
    public final MutableLiveData<Media> media;

    @NotNull
    public final MutableLiveData<UserDetail> userDetail;

    @NotNull
    public final MutableLiveData<UserCoins> userCoins;

    /**
     * Every holder is created without an initial value, so observers see nothing until one is set.
     */
    public ProfileViewModel() {
        this.ossPolicy = new MutableLiveData<>();
        this.uploadResult = new MutableLiveData<>();
        this.media = new MutableLiveData<>();
        this.userDetail = new MutableLiveData<>();
        this.userCoins = new MutableLiveData<>();
    }

}
