/*
 * Wraps the avatar update as a suspend function that calls updateAvatar on a UserApi service built
 * by ApiServiceFactory, for use wherever a suspend block returning BaseResponse<Media> is
 * expected.
 */
package app.user

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.req.user.UpdateAvatarReq

class UpdateAvatarCoroutine(private val viewModel: ProfileViewModel, private val req: UpdateAvatarReq) : suspend () -> BaseResponse<Media> {
    override suspend fun invoke(): BaseResponse<Media> {
        val repository = viewModel.repository
        return ApiServiceFactory.createService(UserApi::class.java).updateAvatar(req)
    }
}
