package login

import androidx.lifecycle.MutableLiveData
import api.UserApi
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import util.DeviceIdUtils
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.User
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.LoginReq

/**
 * Sign-in for LoginActivity. loginResult gets the signed-in user (with its userToken), userResult
 * its detail, and stateResult false whenever a step fails.
 */
class LoginViewModel : BaseViewModel<UploadRepository>() {
    val loginResult = MutableLiveData<User>()
    val userResult = MutableLiveData<UserDetail>()
    val stateResult = MutableLiveData<Boolean>()

    /** One tap signs this device in: the token is the device's own id. */
    fun login() {
        val req = LoginReq().apply {
            oauthType = "device"
            token = DeviceIdUtils.getDeviceId()
        }
        request({ repository.service(UserApi::class.java).login(req) }, loginResult, FailCallback())
    }

    /** Fetches the signed-in user's detail once the user is saved (so the token is sent). */
    fun loadUser() {
        request({ repository.fetchUser(null) }, userResult, FailCallback())
    }

    private inner class FailCallback<T> : ResponseCallback<T> {
        override fun onSuccess(data: T) {}
        override fun onError(res: BaseResponse<T>) { stateResult.value = false }
        override fun onFailure() { stateResult.value = false }
    }
}
