/*
 * Removes a user from the block list by forwarding the request to UserApi's removeBlock call.
 */
package anchorinfo

import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.user.RemoveBlockReq

/**
 * 移除黑名单 API调用（协程版本）
 * @param req 请求参数
 * @return API返回结果
 */
suspend fun removeBlock(req: RemoveBlockReq): BaseResponse<Any?> {
    // Exceptions propagate, since nothing is caught here.
    return ApiServiceFactory.createService(UserApi::class.java)
        .removeBlock(req)
}
