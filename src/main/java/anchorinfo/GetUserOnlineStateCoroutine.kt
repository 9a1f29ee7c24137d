package anchorinfo

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse

/**
 * 获取用户在线状态 API调用（协程版本）
 * @param anchorId 主播ID
 * @return API返回结果
 */
suspend fun getUserOnlineState(anchorId: String): BaseResponse<String?> {
    // The lookup is keyed by anchor ID, and exceptions reach the calling coroutine.
    return ApiServiceFactory.createService(UserApi::class.java)
        .getImToken(anchorId)
}
