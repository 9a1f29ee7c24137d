/*
 * Marks the install referrer as submitted in preferences only when the server returns boolean
 * true; any other payload, error or failure leaves the flag untouched.
 */
package app.main

import app.ui.base.BaseViewModel
import logging.Logger2
import util.AppPrefs
import vip.weixiang.base.BaseResponse

/**
 * InstallReferrer 提交回调
 */
class InstallRefererCallback : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        if (data is Boolean && data) {
            Logger2.debug("InstallReferer回调数据, 提交成功")
            AppPrefs.putBoolean("SUBMIT_INSTALL_REFERER_FLAG", true)
        }
    }

    override fun onError(baseResponse: BaseResponse<Any>) {}
    override fun onFailure() {}
}
