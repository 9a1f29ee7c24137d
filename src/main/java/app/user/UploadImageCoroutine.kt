package app.user

import vip.weixiang.bean.req.UploadImageReq

class UploadImageCoroutine(private val viewModel: UserViewModel, private val req: UploadImageReq) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val repository = viewModel.repository
        // Throws NullPointerException when uploadImage returns null, so this never returns null.
        return repository.uploadImage(req)!!
    }
}
