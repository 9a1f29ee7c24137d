/*
 * Requests a user's nickname and avatar data by ID from a UserApi service created by
 * ApiServiceFactory, and returns the raw response.
 */
package callout

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserAndAvatar

// Request block of CallOutViewModel.getUserNameAndAvatar
suspend fun getUserNameAndAvatarJob(userId: String): BaseResponse<UserAndAvatar> {
    return ApiServiceFactory.createService(UserApi::class.java).getUserAndAvatar(userId)
}
