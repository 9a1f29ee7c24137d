package app.perfectinfo

import vip.weixiang.bean.req.UploadImageReq

/**
 * Throws NullPointerException when the request has no file or no url.
 */
suspend fun PerfectInfoViewModel.uploadImageCoroutine(req: UploadImageReq) =
    uploadRepository.uploadImage(req)!!
