package app.user

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.UpdateAvatarReq

class UpdateAvatarCoroutine(private val viewModel: UserViewModel, private val req: UpdateAvatarReq) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = viewModel.repository
        // Calls UserApi directly through ApiServiceFactory; the result may be null.
        return ApiServiceFactory.createService(UserApi::class.java).updateAvatar(req)
    }
}
