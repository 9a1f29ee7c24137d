/*
 * On a successful hang-up response, clears the app-wide in-call flag, stamps the hang-up time on
 * the shared call log and uploads the result for the request's channel. Errors and failures are
 * ignored.
 */
package app.callin

import app.ui.base.BaseViewModel.ResponseCallback
import app.billing.CallLogUploader
import vip.weixiang.base.BaseApplication
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.req.videocall.HangUpReq

class HangUpCallback(val req: HangUpReq) : ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        BaseApplication.inCall = false
        CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.apply {
            hangUpTime = System.currentTimeMillis()
            // Status 3 is set only when the call was never picked up (pickUpTime still 0) and the
            // timeout has not set 4. A picked-up call keeps status 2.
            if (pickUpTime == 0L && callStatus != 4) {
                callStatus = 3
            }
            // The upload runs only when a call log exists, because it sits inside the null-safe
            // apply.
            CallLogUploader.CallLogUploaderHolder.INSTANCE.uploadCallResult(req.channelName)
        }
    }

    override fun onError(data: BaseResponse<Any>) {
    }

    override fun onFailure() {
    }
}
