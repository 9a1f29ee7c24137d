/*
 * Sends the whole list of avatar search requests in one UserApi call, creating the service on each
 * call and returning the BaseResponse list of UserAvatar as received.
 */
package anchorpage

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.UserAvatar
import vip.weixiang.bean.req.UserAvatarSearchReq

internal class UserAvatarCoroutine(
    private val viewModel: AnchorViewModel,
    private val requests: List<UserAvatarSearchReq>
) {

    public suspend fun invokeSuspend(): BaseResponse<List<UserAvatar>> {
        return ApiServiceFactory.createService(UserApi::class.java).searchUserAvatars(requests)
    }

}
