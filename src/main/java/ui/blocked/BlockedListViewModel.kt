package ui.blocked

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.UserBlock

/** View model of the blocked list: the users the signed-in user has blocked. */
class BlockedListViewModel : BaseViewModel<UploadRepository>() {
    val blockListLiveData = MutableLiveData<List<UserBlock>>()
}
