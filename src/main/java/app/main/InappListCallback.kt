/*
 * On success, stores the coin goods on the purchase state and asks the billing manager to query
 * their product details as in-app products; errors are ignored.
 */
package app.main

import app.ui.base.BaseViewModel
import app.billing.BillingManager
import app.billing.PurchaseState
import com.android.billingclient.api.BillingClient
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CoinGoods

/**
 * 应用内商品信息回调
 */
class InappListCallback : BaseViewModel.ResponseCallback<List<CoinGoods>> {
    override fun onSuccess(data: List<CoinGoods>) {
        PurchaseState.getInstance().coinGoods = data
        BillingManager.getInstance().queryProductDetails(BillingClient.ProductType.INAPP, data)
    }

    override fun onError(baseResponse: BaseResponse<List<CoinGoods>>) {}
    override fun onFailure() {}
}
