package level

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.UserLevelInfo

/**
 * Level page: the user's level info (UserApi.getUserLevel).
 */
class LevelViewModel : BaseViewModel<UploadRepository>() {
    val levelLiveData = MutableLiveData<UserLevelInfo>()
}
