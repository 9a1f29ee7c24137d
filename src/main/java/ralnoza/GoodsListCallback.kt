/*
 * Handles the coin goods list response: on success the list is stored in PurchaseState and then
 * passed to BillingManager for an in-app product detail lookup, while failures and errors are
 * ignored.
 */
package ralnoza

import com.android.billingclient.api.BillingClient
import app.ui.base.BaseViewModel
import app.billing.BillingManager
import app.billing.PurchaseState
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CoinGoods

class GoodsListCallback : BaseViewModel.ResponseCallback<List<CoinGoods>> {
    override fun onSuccess(data: List<CoinGoods>) {
        PurchaseState.get().coinGoods = data
        BillingManager.instance.queryProductDetails(BillingClient.SkuType.INAPP, data)
    }

    override fun onFailure() {

    }

    override fun onError(res: BaseResponse<List<CoinGoods>>) {

    }
}
