package app.shortvideo

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository

/**
 * A short video's anchor: the online state (the IM token call) and the answer to a report.
 */
class ShortVideoViewModel : BaseViewModel<UploadRepository>() {
    val onlineStateLiveData = MutableLiveData<String>()
    val reportLiveData = MutableLiveData<Any>()
}
