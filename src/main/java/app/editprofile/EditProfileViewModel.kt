/*
 * Holds the edit-profile screen's LiveData and hands each backend call to BaseViewModel.request,
 * paired with the LiveData it targets. The package functions are imported under aliases because,
 * inside the class, their plain names would resolve to the same-named member methods and recurse.
 */
package app.editprofile

import androidx.lifecycle.MutableLiveData
import app.editprofile.getOssPolicy as ossPolicyRequest
import app.editprofile.getSupportLanguage as supportLanguageRequest
import app.editprofile.getUserInfo as userInfoRequest
import app.editprofile.saveUserInfo as saveUserInfoRequest
import app.editprofile.uploadImage as uploadImageRequest
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.bean.req.user.SaveUserInfoReq

/**
 * Edit-profile screen: each request posts to the LiveData that EditProfileListener observes for it.
 */
class EditProfileViewModel : BaseViewModel<UploadRepository>() {
    /**
     * Each of the first six fields is the target of one request below; avatar and photo uploads
     * share one call but not one LiveData.
     */
    val userInfoData = MutableLiveData<UserDetail>()
    val saveUserInfoData = MutableLiveData<Any>()
    val languageData = MutableLiveData<List<String>>()
    val ossPolicyData = MutableLiveData<OssPolicy>()
    val uploadAvatarData = MutableLiveData<UploadResult>()
    val uploadPhotoData = MutableLiveData<UploadResult>()
    /**
     * No method in this class posts to updateAvatarData or updateMediaData.
     */
    val updateAvatarData = MutableLiveData<Media>()
    val updateMediaData = MutableLiveData<List<Media>>()

    fun getUserInfo() = request({ userInfoRequest() }, userInfoData)

    fun getSupportLanguage() = request({ supportLanguageRequest() }, languageData)

    fun getOssPolicy() = request({ ossPolicyRequest() }, ossPolicyData)

    /**
     * Only the save passes showLoading = true.
     */
    fun saveUserInfo(req: SaveUserInfoReq) = request({ saveUserInfoRequest(req) }, saveUserInfoData, showLoading = true)

    /** An avatar's upload result goes to uploadAvatarData, a photo's to uploadPhotoData. */
    fun uploadImage(req: UploadImageReq) =
        request({ uploadImageRequest(req) }, if (req.isAvatar) uploadAvatarData else uploadPhotoData)
}
