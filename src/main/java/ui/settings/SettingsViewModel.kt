/*
 * Sends each do-not-disturb change as its own SwitchNotDisturbReq through BaseViewModel.request,
 * posting call results to callLiveData and message results to imLiveData so the two switches'
 * outcomes stay apart.
 */
package ui.settings

import androidx.lifecycle.MutableLiveData
import api.UserApi
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.req.user.SwitchNotDisturbReq

// ViewModel for SettingsActivity; sends the do-not-disturb switches for calls and messages.
class SettingsViewModel : BaseViewModel<UploadRepository>() {
    val callLiveData = MutableLiveData<Any>()
    val imLiveData = MutableLiveData<Any>()
    val extraLiveData = MutableLiveData<Any>()

    fun switchNotDisturbCall(z: Boolean) {
        // Only the call flag is set here and the message flag keeps its default;
        // switchNotDisturbIm does the reverse.
        val req = SwitchNotDisturbReq().apply { setSwitchNotDisturbCall(z) }
        request({
            repository.service(UserApi::class.java)
                .switchNotDisturb(req)
        }, callLiveData)
    }

    fun switchNotDisturbIm(z: Boolean) {
        val req = SwitchNotDisturbReq().apply { setSwitchNotDisturbIm(z) }
        request({
            repository.service(UserApi::class.java)
                .switchNotDisturb(req)
        }, imLiveData)
    }
}
