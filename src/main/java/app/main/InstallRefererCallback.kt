package app.main

import base.RequestHelper
import o9.d_2
import p2.p_2
import vip.weixiang.base.BaseResponse

/**
 * InstallReferrer 提交回调
 */
class InstallRefererCallback : RequestHelper.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        // Only a Boolean true payload reaches the SUBMIT_INSTALL_REFERER_FLAG call; any other
        // payload is ignored.
        if (data is Boolean && data) {
            d_2.b("InstallReferer回调数据, 提交成功")
            p_2.d("SUBMIT_INSTALL_REFERER_FLAG", true)
        }
    }

    override fun onError(baseResponse: BaseResponse<Any>) {}
    override fun onFailure() {}
}
