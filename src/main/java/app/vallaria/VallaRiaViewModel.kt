package app.vallaria

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository

/**
 * The flash-chat tab's state: the avatar strip, refreshed by RefreshTimerTask.
 */
class VallaRiaViewModel : BaseViewModel<UploadRepository>() {
    val avatarList = MutableLiveData<List<String>>()
}
