package lanradex

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.UserLanraDex

/**
 * The couple list (UserApi.getLanraDexList) as the last answer delivered.
 */
class CoupleViewModel : BaseViewModel<UploadRepository>() {
    val lanraDexLiveData = MutableLiveData<UserLanraDex>()
}
