/*
 * Handles the gift-list response: success needs no action, while a server error or a failed call
 * sets the view model's loading flag to true.
 */
package welvobex

import app.ui.base.BaseViewModel.ResponseCallback
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.Gift

internal class GiftListCallback(private val viewModel: ConsumptionViewModel) : ResponseCallback<List<Gift>> {
    override fun onSuccess(data: List<Gift>) {
        // Nothing to do on success.
    }

    override fun onError(data: BaseResponse<List<Gift>>) {
        viewModel.loading.value = true
    }

    override fun onFailure() {
        viewModel.loading.value = true
    }
}
