package splash

import androidx.lifecycle.MutableLiveData
import api.ConfigApi
import app.billing.ConfigManager
import app.billing.UserManager
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.ConfigStrategy
import vip.weixiang.bean.repo.UserDetail

/**
 * The splash's check of a stored user: profileState gets the user's detail (also saved on the
 * user), loginState whether the stored sign-in still holds.
 */
class StartupViewModel : BaseViewModel<UploadRepository>() {
    val loginState = MutableLiveData<Boolean>()
    val profileState = MutableLiveData<UserDetail>()

    fun loadUserProfile() {
        request({ repository.fetchUser(null) }, profileState, object : ResponseCallback<UserDetail> {
            override fun onSuccess(data: UserDetail) {
                UserManager.Holder.INSTANCE.updateDetail(data)
                loginState.value = true
            }

            override fun onError(res: BaseResponse<UserDetail>) { loginState.value = false }
            override fun onFailure() { loginState.value = false }
        })
    }

    /** The config strategy (review package, flash-chat switch, pay channels...), kept by ConfigManager for the screens after the splash. */
    fun loadConfigStrategy() {
        request({ repository.service(ConfigApi::class.java).getConfigStrategy() }, callback = object : ResponseCallback<ConfigStrategy> {
            override fun onSuccess(data: ConfigStrategy) { ConfigManager.Holder.INSTANCE.setStrategy(data) }
            override fun onError(res: BaseResponse<ConfigStrategy>) {}
            override fun onFailure() {}
        })
    }
}
