/*
 * Passes the request unchanged to AnchorApi's guard-rank call and returns its response, whose
 * ranking may be null.
 */
package anchorinfo

import api.AnchorApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.GuardRank
import vip.weixiang.bean.req.anchor.GuardRankListReq

/**
 * 守护排行榜 API调用（协程版本）
 * @param req 请求参数
 * @return API返回结果
 */
suspend fun guardRankList(req: GuardRankListReq): BaseResponse<GuardRank?> {
    // A new service is requested on every call.
    return ApiServiceFactory.createService(AnchorApi::class.java)
        .getGuardRankList(req)
}
