/*
 * Routes create-channel outcomes into errorMessageLiveData: a server error posts the response msg,
 * a network failure posts a fixed text, and success posts nothing.
 */
package callout

import app.ui.base.BaseViewModel
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CreateChannelResult

class CreateChannelCallback(
    val viewModel: CallOutViewModel
) : BaseViewModel.ResponseCallback<CreateChannelResult> {
    override fun onError(data: BaseResponse<CreateChannelResult>) {
        viewModel.errorMessageLiveData.value = data.msg
    }

    override fun onFailure() {
        viewModel.errorMessageLiveData.value = "Network busy"
    }

    override fun onSuccess(data: CreateChannelResult) {
    }
}
