/*
 * Gathers VideoChatActivity's server calls and their result holders. Each suspend function makes
 * one API or repository call and returns its result for the caller to run and handle, while
 * uploadVideoChatLog launches its own request. The LiveData fields pass results to observers, and
 * joinChannelResult takes NetworkBusyCallback's error text.
 */
package videochat

import androidx.lifecycle.MutableLiveData
import api.UserApi
import api.VideoCallApi
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseViewModel
import app.upload.BannerRepository
import app.upload.UploadRepository
import vip.weixiang.bean.repo.RearCameraConfig
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.CameraSwitchLogReq
import vip.weixiang.bean.req.UpdateAgoraReq
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.bean.req.user.AddFriendReq
import vip.weixiang.bean.req.user.OpenCameraReq
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.bean.req.videocall.JoinChannelReq

/** VideoChatActivity's requests; each LiveData is watched by VideoChatObserver with its own mode. */
class VideoChatViewModel : BaseViewModel<UploadRepository>() {
    val logRepository = BannerRepository()
    val rearCameraConfigResult = MutableLiveData<RearCameraConfig>()
    val openCameraResult = MutableLiveData<Boolean>()
    val userInfoResult = MutableLiveData<UserDetail>()
    val hangUpResult = MutableLiveData<Any>()
    val followResult = MutableLiveData<Any>()
    val reportResult = MutableLiveData<Any>()
    /**
     * Typed Any because NetworkBusyCallback puts a String message here when the join report fails.
     */
    val joinChannelResult = MutableLiveData<Any>()

    /**
     * These are getters, so each access calls ApiServiceFactory.createService again rather than
     * keeping one service.
     */
    private val userApi get() = ApiServiceFactory.createService(UserApi::class.java)
    private val callApi get() = ApiServiceFactory.createService(VideoCallApi::class.java)

    /**
     * No error handling or LiveData posting happens in these suspend functions; the caller deals
     * with the outcome.
     */
    suspend fun addFriend(req: AddFriendReq) = userApi.addFriend(req)
    suspend fun cameraLogUpload(req: CameraSwitchLogReq) = logRepository.uploadCameraLog(req)
    suspend fun hangUp(req: HangUpReq) = callApi.hangUp(req)
    suspend fun joinChannel(req: JoinChannelReq) = callApi.joinChannel(req)
    suspend fun rearCameraConfig() = userApi.getRearCameraConfig()
    suspend fun openCamera() = userApi.openCamera(OpenCameraReq())
    suspend fun updateAgoraUid(req: UpdateAgoraReq) = userApi.updateAgoraInfo(req)

    fun uploadVideoChatLog(req: VideoChatLogReq) {
        // Given only the call and no callback, so nothing here receives the upload's result.
        request({ logRepository.uploadVideoChatLog(req) })
    }
}
