package vip.weixiang.bean.event

import vip.weixiang.bean.req.anchor.SubmitEvaluateReq

/**
 * 评价成功
 */
data class SubmitEvaluateEvent(
    var req: SubmitEvaluateReq)
