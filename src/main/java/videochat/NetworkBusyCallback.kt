package videochat

import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse

/** The server must learn of the join; when it can't, joinChannelResult ends the call (VideoChatObserver mode 6). */
class NetworkBusyCallback(private val viewModel: VideoChatViewModel) : BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {}

    override fun onError(res: BaseResponse<Any>) {
        viewModel.joinChannelResult.value = res.msg ?: "Network busy"
    }

    override fun onFailure() {
        viewModel.joinChannelResult.value = "Network busy"
    }
}
