package app.main

import base.RequestHelper
import app.billing.BillingManager
import app.billing.PurchaseState
import com.android.billingclient.api.BillingClient
import vip.weixiang.base.BaseResponse

/**
 * 应用内商品信息回调
 */
class InappListCallback : RequestHelper.ResponseCallback<List<*>> {
    override fun onSuccess(data: List<*>) {
        // coinGoods is assigned before the INAPP product-details query, which uses the same list.
        PurchaseState.getInstance().coinGoods = data
        BillingManager.getInstance().queryProductDetails(BillingClient.ProductType.INAPP, data)
    }

    override fun onError(baseResponse: BaseResponse<List<*>>) {}
    override fun onFailure() {}
}
