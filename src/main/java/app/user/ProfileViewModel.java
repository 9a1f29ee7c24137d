package app.user;

import androidx.lifecycle.x_2;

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
    public final x_2<OssPolicy> ossPolicy;

    @NotNull
    public final x_2<UploadResult> uploadResult;

    @NotNull
    public final x_2<Media> media;

    @NotNull
    public final x_2<UserDetail> userDetail;

    @NotNull
    public final x_2<UserCoins> userCoins;

    /**
     * All five holders are built here. The fields are final, so observers attached once keep
     * getting later values.
     */
    public ProfileViewModel() {
        this.ossPolicy = new x_2<>();
        this.uploadResult = new x_2<>();
        this.media = new x_2<>();
        this.userDetail = new x_2<>();
        this.userCoins = new x_2<>();
    }

}
