/*
 * Wraps an image upload as a suspend function through the view model's repository. A null result
 * from uploadImage throws NullPointerException at the !! assertion.
 */
package app.user

import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.req.UploadImageReq

class UploadImageCoroutine(private val viewModel: ProfileViewModel, private val req: UploadImageReq) : suspend () -> BaseResponse<UploadResult> {
    override suspend fun invoke(): BaseResponse<UploadResult> {
        val repository = viewModel.repository
        return repository.uploadImage(req)!!
    }
}
