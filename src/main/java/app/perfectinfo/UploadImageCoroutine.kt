/*
 * Uploads through the view model's repository; a null result throws NullPointerException.
 */
package app.perfectinfo

import perfectinfo.PerfectInfoViewModel
import vip.weixiang.bean.req.UploadImageReq

suspend fun PerfectInfoViewModel.uploadImageCoroutine(req: UploadImageReq) =
    repository.uploadImage(req)!!
