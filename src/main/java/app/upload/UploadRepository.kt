package app.upload

import app.ui.base.ApiServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.UploadImageReq
import vip.weixiang.bean.req.user.AddBlockReq
import api.UserApi

class UploadRepository : ApiServiceFactory() {

    suspend fun uploadImage(req: UploadImageReq): BaseResponse? {
        // No file means nothing is sent and the result is null.
        val file = req.file ?: return null
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val response =file.asRequestBody("multipart/form-data".toMediaType())
        with(builder) {
            // Each signing field is added only when present.
            req.ossaccessKeyId?.let { addFormDataPart("ossaccessKeyId", it) }
            req.policy?.let { addFormDataPart("policy", it) }
            req.signature?.let { addFormDataPart("signature", it) }
            req.key?.let { addFormDataPart("key", it) }
            req.callback?.let { addFormDataPart("callback", it) }
            // The file part is added after all the signing fields.
            addPart(MultipartBody.Part.createFormData("file", file.name, response))
        }
        // Without a url no request is made and null is returned; only the parts are passed, not
        // the built body.
        return req.url?.let { createService(UserApi::class.java).uploadFile(it, builder.build().parts) }
    }

    suspend fun addBlock(req: AddBlockReq): BaseResponse {
       return createService(UserApi::class.java).addBlock(req)
    }

    suspend fun fetchUser(userId: String?): BaseResponse {
        return createService(UserApi::class.java).getUserDetailById(userId)
    }

}
