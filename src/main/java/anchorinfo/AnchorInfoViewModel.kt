package anchorinfo

import androidx.lifecycle.MutableLiveData as x_2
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


    val blockResult = x_2<Any>()

    val repository2: RankRepository = RankRepository()

    // 数据
    val userDetail = x_2<UserDetail>()
    /**
     * anchorExtInfo and guardRank may hold null, while userDetail is typed non-null.
     */
    val anchorExtInfo = x_2<AnchorExtInfo?>()
    val toastMessage = x_2<String?>()
    val followResult = x_2<Any?>()
    val unfollowResult = x_2<Any?>()
    val reportResult = x_2<Any>()
    val unblockResult = x_2<Any?>()
    val guardRank = x_2<GuardRank?>()


    /**
     * The outcome is delivered to followResult.
     */
    fun addFriend(userId: String) {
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
