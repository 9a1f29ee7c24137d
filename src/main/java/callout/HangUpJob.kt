/*
 * Sends a hang-up request through a newly created CallRepository and returns its response.
 */
package callout

import app.upload.CallRepository
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.videocall.HangUpReq

// Request block of CallOutViewModel.hangUp
suspend fun hangUpJob(req: HangUpReq): BaseResponse<Any> {
    return CallRepository().hangUp(req)
}
