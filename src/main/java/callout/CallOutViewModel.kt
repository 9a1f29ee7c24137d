/*
 * Holds the LiveData streams the outgoing-call screen observes (user detail, name and avatar,
 * channel result, error message, call end), creates two repositories, and uploads video-chat logs.
 */
package callout

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.BannerRepository
import app.upload.CallRepository
import app.upload.UploadRepository
import vip.weixiang.bean.repo.CreateChannelResult
import vip.weixiang.bean.repo.UserAndAvatar
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.VideoChatLogReq

class CallOutViewModel : BaseViewModel<UploadRepository>() {
    val channelRepository = CallRepository()
    val logRepository = BannerRepository()
    val userDetailLiveData = MutableLiveData<UserDetail>()
    val userAndAvatarLiveData = MutableLiveData<UserAndAvatar>()
    val createChannelLiveData = MutableLiveData<CreateChannelResult>()
    val errorMessageLiveData = MutableLiveData<String>()
    val callEndLiveData = MutableLiveData<Any>()

    /**
     * Hands the upload to BaseViewModel.request as a block, and no LiveData here receives its
     * result.
     */
    fun videoChatLogUpload(req: VideoChatLogReq) {
        request({
            logRepository.uploadChatLog(req)
        })
    }
}
