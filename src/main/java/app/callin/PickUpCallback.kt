/*
 * On a successful pick-up response, records the pick-up time and status 2 on the shared call log,
 * if one exists. Errors are ignored.
 */
package app.callin

import app.ui.base.BaseViewModel.ResponseCallback
import app.billing.CallLogUploader
import vip.weixiang.base.BaseResponse

class PickUpCallback : ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.apply {
            // A non-zero pickUpTime later stops HangUpCallback from setting status 3.
            pickUpTime = System.currentTimeMillis()
            callStatus = 2
        }
    }

    override fun onError(data: BaseResponse<Any>) {
    }

    override fun onFailure() {
    }

}
