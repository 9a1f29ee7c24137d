/*
 * Handles the AppsFlyer upload response: success only writes a log line; error and failure
 * responses are ignored.
 */
package app.main

import app.ui.base.BaseViewModel
import logging.Logger2
import vip.weixiang.base.BaseResponse

class AppsFlyerCallback : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        Logger2.log("AppsFlyer回调数据, 上传成功")
    }

    override fun onError(data: BaseResponse<Any>) {

    }

    override fun onFailure() {

    }

}
