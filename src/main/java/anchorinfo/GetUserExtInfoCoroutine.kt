package anchorinfo

import api.UserApi
import app.ui.base.ApiServiceFactory

/**
 * 获取用户扩展信息 API调用（协程版本）
 * @param userId 用户ID
 * @return API返回结果
 */
suspend fun getUserExtInfo(userId: String): Resource<*>? {
    // Any exception from the service call reaches the calling coroutine unchanged.
    return ApiServiceFactory.createService(UserApi::class.java)
        .getAnchorExtInfo(userId)
}
