/*
 * Puts the app's REST calls behind suspend methods and creates a service from the inherited
 * factory on every call. Most methods pass one request to UserApi, AnchorApi or VideoCallApi and
 * return its response unchanged. uploadImage instead builds a multipart form from the signing
 * fields and the file, then posts it to the URL carried in the request.
 */
package app.upload

import app.ui.base.ApiServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.bean.req.user.AddBlockReq
import api.AnchorApi
import api.UserApi
import api.VideoCallApi
import params.FriendsListRequest
import vip.weixiang.bean.req.UserAvatarSearchReq
import vip.weixiang.bean.req.anchor.GuardRankListReq
import vip.weixiang.bean.req.user.CreateImSessionReq
import vip.weixiang.bean.req.user.GiveUserGiftReq
import vip.weixiang.bean.req.user.SaveUserInfoReq
import vip.weixiang.bean.req.user.UpdateAvatarReq
import vip.weixiang.bean.req.user.UpdateMediaReq
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.repo.UserDetail

class UploadRepository : ApiServiceFactory() {

    /**
     * Returns null without any network call when the request has no file or no url.
     */
    suspend fun uploadImage(req: UploadImageReq): BaseResponse<UploadResult>? {
        val file = req.file ?: return null
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The file becomes the body of the file part, with the media type multipart/form-data.
        val response =file.asRequestBody("multipart/form-data".toMediaType())
        with(builder) {
            // Each signing field is added only when it is present, in this fixed order and always
            // before the file part; a missing field is simply left out of the form.
            req.ossaccessKeyId?.let { addFormDataPart("ossaccessKeyId", it) }
            req.policy?.let { addFormDataPart("policy", it) }
            req.signature?.let { addFormDataPart("signature", it) }
            req.key?.let { addFormDataPart("key", it) }
            req.callback?.let { addFormDataPart("callback", it) }
            addPart(MultipartBody.Part.createFormData("file", file.name, response))
        }
        // Only the list of parts from the built body goes to uploadFile, together with the target
        // URL.
        return req.url?.let { createService(UserApi::class.java).uploadFile(it, builder.build().parts) }
    }

    suspend fun addBlock(req: AddBlockReq): BaseResponse<Any> {
       return createService(UserApi::class.java).addBlock(req)
    }

    suspend fun fetchUser(userId: String?): BaseResponse<UserDetail> {
        return createService(UserApi::class.java).getUserDetailById(userId)
    }

    /**
     * Gives callers a service of any type from the same factory.
     */
    fun <T> service(service: Class<T>): T = createService(service)

    /**
     * Each method from here on creates a fresh service per call and returns the API response
     * unchanged.
     */
    suspend fun getFriendList(req: FriendsListRequest) = createService(UserApi::class.java).getFriendList(req)

    suspend fun getGiftList() = createService(AnchorApi::class.java).getGiftList()

    suspend fun guardRankList(req: GuardRankListReq) = createService(AnchorApi::class.java).getGuardRankList(req)

    suspend fun getOssPolicy() = createService(UserApi::class.java).getOssPolicy()

    suspend fun saveUserInfo(req: SaveUserInfoReq) = createService(UserApi::class.java).saveUserInfo(req)

    suspend fun updateAvatar(req: UpdateAvatarReq) = createService(UserApi::class.java).updateAvatar(req)

    suspend fun updateMedia(req: UpdateMediaReq) = createService(UserApi::class.java).updateMedia(req)

    suspend fun createImSession(req: CreateImSessionReq) = createService(UserApi::class.java).createImSession(req)

    suspend fun getAvatarList() = createService(UserApi::class.java).getAvatarList()

    suspend fun getLevelInfo() = createService(UserApi::class.java).getUserLevel()

    suspend fun getUserCoins() = createService(UserApi::class.java).getUserCoins()

    // The IM token call doubles as the online-state lookup.
    suspend fun getUserOnlineState(userId: String) = createService(UserApi::class.java).getImToken(userId)

    suspend fun searchUserAvatars(req: List<UserAvatarSearchReq>) = createService(UserApi::class.java).searchUserAvatars(req)

    suspend fun giveGift(req: GiveUserGiftReq) = createService(UserApi::class.java).giveGift(req)

    suspend fun getTranslateLanguage() = createService(UserApi::class.java).getTranslateLanguage()

    /**
     * The only method here that uses VideoCallApi.
     */
    suspend fun getRandomBroadcaster() = createService(VideoCallApi::class.java).getRandomBroadcaster()
}
