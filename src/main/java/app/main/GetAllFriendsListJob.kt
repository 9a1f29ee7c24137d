package app.main

import api.UserApi
import app.ui.base.ApiServiceFactory

class GetAllFriendsListJob(
    private val viewModel: MainViewModel
) : suspend () -> Any? {
    /**
     * Despite the class name, this calls getOnlineUserIds on UserApi.
     */
    override suspend fun invoke(): Any? =
        ApiServiceFactory.createService(UserApi::class.java).getOnlineUserIds()
}
