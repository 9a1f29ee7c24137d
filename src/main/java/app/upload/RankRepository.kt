/*
 * Suspend wrappers over AnchorApi, which they get through createService on each call.
 * submitEvaluate and getRecommendAnchors forward their request objects, while getGiftList sends
 * none.
 */
package app.upload

import api.AnchorApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.anchor.RecommendReq
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq

/**
 * Anchor requests: evaluation and recommended anchors.
 */
class RankRepository : ApiServiceFactory() {

    suspend fun submitEvaluate(req: SubmitEvaluateReq) = createService(AnchorApi::class.java).submitEvaluate(req)

    suspend fun getRecommendAnchors(req: RecommendReq) = createService(AnchorApi::class.java).getRecommendAnchors(req)

    suspend fun getGiftList() = createService(AnchorApi::class.java).getGiftList()
}
