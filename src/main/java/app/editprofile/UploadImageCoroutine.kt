package app.editprofile

import vip.weixiang.bean.req.UploadImageReq

/**
 * 上传图片
 */
suspend fun EditProfileViewModel.uploadImage(req: UploadImageReq) = repository.uploadImage(req)!!
