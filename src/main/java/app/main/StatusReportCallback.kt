package app.main

import base.RequestHelper
import o9.d_2
import vip.weixiang.base.BaseResponse

class StatusReportCallback : RequestHelper.ResponseCallback<Any> {
    /**
     * Only success passes the payload on; error and failure do nothing.
     */
    override fun onSuccess(data: Any) {
        d_2.b("前后台状态上报: $data")
    }

    override fun onError(baseResponse: BaseResponse<Any>) {}
    override fun onFailure() {}
}
