package app.vip

import androidx.lifecycle.MutableLiveData
import api.CoinApi
import app.billing.PurchaseState
import app.billing.UserManager
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.Subscribe
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.coin.SubscribeReq

/** The VIP page's data: the user's profile (VIP state and expiry) and the subscription goods. */
class VipViewModel : BaseViewModel<UploadRepository>() {
    val profileState = MutableLiveData<UserDetail?>()
    val subscribesState = MutableLiveData<List<Subscribe>?>()

    /** The profile is stored with the signed-in user before observers see it, so isVip() is current. */
    fun loadUserProfile() {
        request({ repository.fetchUser(null) }, callback = object : ResponseCallback<UserDetail> {
            override fun onSuccess(data: UserDetail) {
                UserManager.Holder.INSTANCE.updateDetail(data)
                profileState.value = data
            }

            override fun onError(res: BaseResponse<UserDetail>) {}

            override fun onFailure() {}
        })
    }

    /** The subscription goods are kept in PurchaseState too, which queries their store details. */
    fun loadSubscribes() {
        request({ ApiServiceFactory.createService(CoinApi::class.java).getSubscriptions(SubscribeReq()) },
            callback = object : ResponseCallback<List<Subscribe>> {
                override fun onSuccess(data: List<Subscribe>) {
                    PurchaseState.instance.saveSubscribes(data)
                    subscribesState.value = data
                }

                override fun onError(res: BaseResponse<List<Subscribe>>) {}

                override fun onFailure() {}
            })
    }
}
