/*
 * Suspends on UserApi's extended-anchor-info request for one user ID.
 */
package anchorinfo

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AnchorExtInfo

/**
 * 获取用户扩展信息 API调用（协程版本）
 * @param userId 用户ID
 * @return API返回结果
 */
suspend fun getUserExtInfo(userId: String): BaseResponse<AnchorExtInfo?> {
    // No try/catch here, so request exceptions reach the caller.
    return ApiServiceFactory.createService(UserApi::class.java)
        .getAnchorExtInfo(userId)
}
