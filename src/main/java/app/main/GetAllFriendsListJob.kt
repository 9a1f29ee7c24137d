/*
 * Suspend function object whose invocation requests the online user ID list from the user API
 * service.
 */
package app.main

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse

class GetAllFriendsListJob(
    private val viewModel: MainViewModel
) : suspend () -> BaseResponse<List<String>> {
    override suspend fun invoke(): BaseResponse<List<String>> =
        ApiServiceFactory.createService(UserApi::class.java).getOnlineUserIds()
}
