package perfectinfo

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult

/**
 * PerfectInfoActivity's results; the requests are the app.perfectinfo functions.
 */
class PerfectInfoViewModel : BaseViewModel<UploadRepository>() {
    val ossPolicyResult = MutableLiveData<OssPolicy>()
    val uploadResult = MutableLiveData<UploadResult>()
    /** The avatar update's result (PerfectInfoCallbacks kind 3): the new avatar. */
    val loadingState = MutableLiveData<Media>()
    val saveResult = MutableLiveData<Any>()
}
