/*
 * View model for the incoming-call screen. Its CallRepository serves pick-up and hang-up, while
 * the separate BannerRepository uploads video-chat logs.
 */
package app.callin

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.BannerRepository
import app.upload.CallRepository
import vip.weixiang.bean.req.VideoChatLogReq

class CallInViewModel : BaseViewModel<CallRepository>() {
    val repo = BannerRepository()
    val dataLiveData = MutableLiveData<Any>()
    /**
     * CallInActionHandler passes this as the error sink of the pick-up request.
     */
    val errorLiveData = MutableLiveData<Any>()
    fun uploadVideoChatLog(req: VideoChatLogReq) {
        request({ repo.uploadVideoChatLog(req) });
    }
}
