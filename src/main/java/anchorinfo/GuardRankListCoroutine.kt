package anchorinfo

import api.AnchorApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.anchor.GuardRankListReq

/**
 * 守护排行榜 API调用（协程版本）
 * @param req 请求参数
 * @return API返回结果
 */
suspend fun guardRankList(req: GuardRankListReq?): Resource<*>? {
    // A null request is passed through without being checked here.
    return ApiServiceFactory.createService(AnchorApi::class.java)
        .getGuardRankList(req)
}
