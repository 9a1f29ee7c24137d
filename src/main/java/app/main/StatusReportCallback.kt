/*
 * Logs the data returned by the foreground/background status report at debug level; errors and
 * failures are ignored.
 */
package app.main

import app.ui.base.BaseViewModel
import logging.Logger2
import vip.weixiang.base.BaseResponse

class StatusReportCallback : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        Logger2.debug("前后台状态上报: $data")
    }

    override fun onError(baseResponse: BaseResponse<Any>) {}
    override fun onFailure() {}
}
