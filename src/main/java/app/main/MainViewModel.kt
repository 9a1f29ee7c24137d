/*
 * Issues the main screen's network requests through BaseViewModel.request, using the base
 * repository and four extra repository fields, and publishes results into LiveData fields or
 * nested callbacks. Coin promotion and special-offer requests are fixed to the "GP" pay channel.
 * Anchor avatar searches feed either the dialog held by AnchorReviewManager or the current
 * session's adapter.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.billing.AnchorReviewManager
import app.billing.UserManager
import app.billing.SessionHolder
import app.ui.base.BaseViewModel
import app.upload.BannerRepository
import app.upload.CallRepository
import app.upload.ChatRepository
import app.upload.RankRepository
import app.upload.UploadRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AppConfig
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.GetPresentedResult
import vip.weixiang.bean.repo.LastSpecialOfferV2
import vip.weixiang.bean.repo.RecommendAnchor
import vip.weixiang.bean.repo.StrongGuide
import vip.weixiang.bean.repo.Subscribe
import vip.weixiang.bean.repo.UserAndAvatar
import vip.weixiang.bean.repo.UserCoins
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.BuyGoodsLogReq
import vip.weixiang.bean.req.UserAvatarSearchReq
import vip.weixiang.bean.req.coin.GetLastSpecialOfferReq
import vip.weixiang.bean.req.coin.GetPromotionReq

class MainViewModel : BaseViewModel<UploadRepository>() {

    val evaluateRepository: RankRepository = RankRepository()
    val promotionRepository: ChatRepository = ChatRepository()
    val goodsRepository: BannerRepository = BannerRepository()
    val callRepository = CallRepository()
    //用户详情
    val userDetailLiveData = MutableLiveData<UserDetail>()
    val userAndAvatarLiveData = MutableLiveData<UserAndAvatar>()
    //APP配置信息
    val appConfigLiveData = MutableLiveData<AppConfig>()
    val userCoinsLiveData = MutableLiveData<UserCoins>()
    val sessionIdLiveData = MutableLiveData<String>()
    val presentedResultLiveData = MutableLiveData<GetPresentedResult>()
    val coinGoodsLiveData = MutableLiveData<CoinGoods?>()
    val lastOfferLiveData = MutableLiveData<List<LastSpecialOfferV2>?>()
    val strongGuideLiveData = MutableLiveData<StrongGuide>()
    val subscribeListLiveData = MutableLiveData<List<Subscribe>>()
    val resultLiveData = MutableLiveData<Any>()
    val rongTokenLiveData = MutableLiveData<String>()

    /**
     * No LiveData or callback is passed, so the upload response is not delivered anywhere.
     */
    fun buyGoodsLogUpload(req: BuyGoodsLogReq) {
        request({
            goodsRepository.uploadBuyGoodsLog(req)
        })
    }
    /**
     * Asks for the latest special offers on the GP pay channel, with lastOfferLiveData as the
     * target for the nullable list.
     */
    fun getLastSpecialOfferV2(){
        val request = GetLastSpecialOfferReq()
        request.payChannel = "GP"
        request({
            promotionRepository.getLastSpecialOffers(request)
        }, lastOfferLiveData)
    }

    fun getPromotion(){
        val request = GetPromotionReq()
        request.payChannel = "GP"
        request({
            promotionRepository.getPromotion(request)
        }, coinGoodsLiveData)
    }


    /**
     * Builds one search entry per recommended anchor whose avatarMapPath is not blank; for example
     * three anchors, one with a blank path, give two entries. A null or empty list, or one where
     * every path is blank, sends no request.
     */
    fun userAvatarSearch(recommendList: List<RecommendAnchor>?, inDialog: Boolean) {
        val searchReqList: MutableList<UserAvatarSearchReq> = ArrayList()
        if (!recommendList.isNullOrEmpty()) {
            for (each in recommendList) {
                val avatar = each.avatarMapPath
                if (!avatar.isNullOrBlank()) {
                    val userId = each.broadcasterId
                    val searchReq = UserAvatarSearchReq()
                    searchReq.avatar = avatar
                    searchReq.userId = userId
                    searchReqList.add(searchReq)
                }
            }
        }
        if (searchReqList.size == 0) return
        // The response is cast to BaseResponse<Any?> to match AnchorListCallback, whose onSuccess
        // casts the data back to a RecommendAnchor list.
        request({ repository.searchUserAvatars(searchReqList) as BaseResponse<Any?> }, callback = AnchorListCallback(inDialog))
    }

    /**
     * The result goes both to userDetailLiveData and to UserInfoCallback, which stores it in the
     * UserManager singleton.
     */
    fun getSelfUserInfo() {
        request({ repository.fetchUser(null) }, userDetailLiveData, UserInfoCallback())
    }

    fun getUserCoins() {
        request({ repository.getUserCoins() }, userCoinsLiveData)
    }

    class UserInfoCallback : BaseViewModel.ResponseCallback<UserDetail> {
        override fun onSuccess(data: UserDetail) {
            val info = data as UserDetail
            UserManager.Holder.INSTANCE.updateDetail(info)
        }

        override fun onError(data: BaseResponse<UserDetail>) {

        }

        override fun onFailure() {

        }
    }

    /**
     * With inDialog true, searched avatars go to the recommendation adapter of
     * AnchorReviewManager's dialog; otherwise they go to the adapter of the session held by
     * SessionHolder.
     */
    class AnchorListCallback(
        private val inDialog: Boolean
    ) : BaseViewModel.ResponseCallback<Any?> {

        override fun onSuccess(data: Any?) {

            var recommendAnchors = data as List<RecommendAnchor>
            if (inDialog) {
                AnchorReviewManager.instance.value.let {
                    it.dialog?.let { dialog ->
                        //最多显示4个图片
                        if (recommendAnchors.size > 4) {
                            // Example: six anchors are cut to the first four; toMutableList below
                            // copies this subList view.
                            recommendAnchors = recommendAnchors.subList(0,4)
                        }

                        // The adapter is updated only while the inner dialog is showing; otherwise
                        // the result is dropped.
                        if (dialog.dialog?.isShowing == true){
                            dialog.mAdapterRecommendAnchor.updateAvatars(recommendAnchors.toMutableList())
                        }
                    }
                }

            } else {
                // This path has no four-item cap, and the update is skipped if no session or
                // adapter exists.
                SessionHolder.lazyInstance.value.session?.adapter?.updateAvatars(recommendAnchors.toMutableList())
            }
        }

        override fun onError(data: BaseResponse<Any?>) {
        }

        override fun onFailure() {

        }

    }



}
