package app.main

import app.ui.base.BaseViewModel
import logging.Logger2
import vip.weixiang.base.BaseResponse

class SocketStatusCallback : BaseViewModel.ResponseCallback<Any> {
    /**
     * Only logs; errors and failures are ignored.
     */
    override fun onSuccess(data: Any) {
        Logger2.log("上报Socket状态:$data")
    }

    override fun onError(data: BaseResponse<Any>) {

    }

    override fun onFailure() {

    }
}
