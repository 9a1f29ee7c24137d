package callout

import app.billing.CallLogUploader.CallLogUploaderHolder
import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseApplication
import vip.weixiang.base.BaseResponse

class HangUpCallback(
    val channelName: String
) : BaseViewModel.ResponseCallback<Any> {
    override fun onFailure() {}

    override fun onError(data: BaseResponse<Any>) {}

    override fun onSuccess(data: Any) {
        // Cleared only on success. Failures and errors leave the busy flag as it was.
        BaseApplication.inCall = false
        val callLog = CallLogUploaderHolder.INSTANCE.callLog
        if (callLog != null) {
            // Stamped before the status check, so the uploaded log always carries a hang-up time.
            callLog.setHangUpTime(System.currentTimeMillis())
        }
        if (callLog != null) {
            // A call that was never picked up and not otherwise ended is marked with status 5
            if (callLog.getPickUpTime() == 0L && callLog.getCallStatus() != 4 && callLog.getCallStatus() != 6) {
                callLog.setCallStatus(5)
            }
            // Uploads under this callback's channelName, whether or not the status changed.
            CallLogUploaderHolder.INSTANCE.uploadCallResult(channelName)
        }
    }
}
