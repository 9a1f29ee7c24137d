/*
 * Holds one LiveData per profile result for the anchor info screen, which AnchorInfoCallback
 * instances observe, and sends the follow request. The UploadRepository from BaseViewModel serves
 * as the main repository, with a separate RankRepository kept beside it.
 */
package anchorinfo

import androidx.lifecycle.MutableLiveData
import api.UserApi
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseViewModel
import app.upload.RankRepository
import app.upload.UploadRepository
import vip.weixiang.bean.repo.AnchorExtInfo
import vip.weixiang.bean.repo.GuardRank
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.user.AddFriendReq

class AnchorInfoViewModel : BaseViewModel<UploadRepository>() {


    val blockResult = MutableLiveData<Any>()

    val repository2: RankRepository = RankRepository()

    // 数据
    val userDetail = MutableLiveData<UserDetail>()
    val anchorExtInfo = MutableLiveData<AnchorExtInfo?>()
    val toastMessage = MutableLiveData<String?>()
    val followResult = MutableLiveData<Any?>()
    val unfollowResult = MutableLiveData<Any?>()
    val reportResult = MutableLiveData<Any>()
    val unblockResult = MutableLiveData<Any?>()
    val guardRank = MutableLiveData<GuardRank?>()


    /**
     * The outcome is delivered to followResult.
     */
    fun addFriend(userId: String) {
        // Only followUserId is set on the request, and the API call lambda together with
        // followResult goes to the base class request helper.
        val req = AddFriendReq()
        req.followUserId = userId
        request(
            {
                ApiServiceFactory.createService(UserApi::class.java).addFriend(req)
            },
            followResult
        )
    }


}
