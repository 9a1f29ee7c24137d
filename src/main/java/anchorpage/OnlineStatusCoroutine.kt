/*
 * Requests the status of the given user IDs through a UserApi service created on each call; the
 * result maps string keys to string values.
 */
package anchorpage

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse

internal class OnlineStatusCoroutine(
    private val viewModel: AnchorViewModel,
    private val userIds: List<String>
) {

    public suspend fun invokeSuspend(): BaseResponse<Map<String, String>> {
        return ApiServiceFactory.createService(UserApi::class.java).getUsersStatus(userIds)
    }
}
