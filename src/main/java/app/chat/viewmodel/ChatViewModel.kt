package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.ChatRepository
import app.upload.UploadRepository
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.coin.AnchorGoodsListReq

/** ChatActivity's state: the peer's and the user's own detail, the menu results and the recharge-link chain. */
class ChatViewModel : BaseViewModel<UploadRepository>() {
    val chatRepository by lazy { ChatRepository() }
    val userInfo = MutableLiveData<UserDetail>()
    val userOnlineState = MutableLiveData<String>()
    val selfUserInfo = MutableLiveData<UserDetail>()
    val addFriendResult = MutableLiveData<Any>()
    val unFriendResult = MutableLiveData<Any>()
    val reportResult = MutableLiveData<Any>()
    val addBlockResult = MutableLiveData<Any>()
    val removeBlockResult = MutableLiveData<Any>()

    /** The invitation id of a checked recharge link (ChatStateObserver 8). */
    val giftLiveData = MutableLiveData<String>()
    val friendAddedLiveData get() = giftLiveData

    /** The recharge goods of that invitation (ChatStateObserver 9). */
    val askGiftLiveData = MutableLiveData<List<CoinGoods>>()

    fun anchorGoodsList(req: AnchorGoodsListReq) {
        request(AnchorGoodsListContinuation(this, req), askGiftLiveData)
    }
}
