/*
 * Runs after a successful hang-up request. It clears the in-call flag, stamps the hang-up time on
 * the current call log and uploads that log under the request's channel name.
 */
package app.main

import app.billing.CallLogUploader
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseApplication
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.videocall.HangUpReq

/** 挂断成功 → 清除标记，补全通话记录的挂断时间与状态并上传。 */
class HangUpCallback(private val request: HangUpReq) : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        BaseApplication.inCall = false
        CallLogUploader.CallLogUploaderHolder.INSTANCE.apply {
            val log = callLog ?: return@apply
            log.hangUpTime = System.currentTimeMillis()
            // A call that was never picked up (pickUpTime 0) gets status 3, unless its status is
            // already 4.
            if (log.pickUpTime == 0L && log.callStatus != 4) {
                log.callStatus = 3
            }
            uploadCallResult(request.channelName)
        }
    }
    override fun onError(data: BaseResponse<Any>) {}
    override fun onFailure() {}
}
