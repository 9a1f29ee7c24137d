package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.Observer

import app.billing.AnchorReviewManager
import app.foreground.MainThreadHandler

import callbacks.ItemConsumer
import callbacks.ItemHandler

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.blankj.utilcode.util.j_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.video.VideoSize
import com.innerchat.android.R

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo

import listeners.ValueListener

import logging.Logger2

import permission.PermissionResult

import te.c_2

import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.PaySuccessEvent
import vip.weixiang.bean.repo.UserAndAvatar

/**
 * 多个回调接口合并在同一个类中，使用kind区分分支
 */
class MultiCallback(val kind: Int) : Bundleable.Creator<Bundleable>, ItemConsumer, ItemHandler, PurchasesUpdatedListener,
    PurchasesResponseListener, Observer<Any?>, j_2.b_2, ValueListener {

    override fun onChanged(o: Any?) {
        // Kind 5 expects a UserAndAvatar; every other kind treats the value as a flag.
        when(kind){
            5 -> {
                // TextUtils.isEmpty is true for null, so a null avatarUrl is replaced and
                // Uri.parse always gets a non-null string.
                o as UserAndAvatar
                RongUserInfoManager.getInstance().refreshUserInfoCache(
                    UserInfo(o.userId, o.nickname, Uri.parse(if(TextUtils.isEmpty(o.avatarUrl)) "" else o.avatarUrl))
                )
            }
            else -> {
                // Only a real true dismisses; false or null leaves the dialog. The state-loss
                // variant avoids IllegalStateException after the state is saved.
                if (o is Boolean && o == true) {
                    AnchorReviewManager.instanceLazy.value.dialog?.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResponseCode = billingResult.responseCode
        when {
            // OK with a null list does not match here and is only logged in the else branch.
            billingResponseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // One toast and one event per purchase, so a multi-item update shows several
                // toasts.
                for (purchase in purchases) {
                    val str = BaseApplication.INSTANCE!!.getString(R.string.pay_successfully)
                    showToast(str)
                    val paySuccessEvent = PaySuccessEvent().apply { this.purchase = purchase }
                    c_2.b().f(paySuccessEvent)
                }
            }
            billingResponseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user canceling the purchase flow.
                val str = BaseApplication.INSTANCE!!.getString(R.string.cancel_the_payment)
                showToast(str)
            }
            else -> {
                // All other response codes are only logged and show no toast.
                Logger2.log("Other errors")
            }
        }
    }

    // 主线程直接弹出，否则投递到主线程再弹出
    private fun showToast(text: String) {
        if ("main" == Thread.currentThread().name) {
            Toast.makeText(BaseApplication.INSTANCE!!, text, Toast.LENGTH_SHORT).show()
        } else {
            MainThreadHandler.mainHandler().post {
                Toast.makeText(BaseApplication.INSTANCE!!, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun accept(o: Any?) {
        when(kind){
            7 -> {
                o as Boolean?
            }
            else -> {
                (o as PermissionResult).granted
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable =
        VideoSize.a(bundle)

    /**
     * 查询到已购买状态的订单时发送支付成功事件
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesResult: List<Purchase>) {
        // Pending or unspecified purchases send no event, and no toast is shown here, unlike
        // onPurchasesUpdated.
        for (purchase in purchasesResult) {
            if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val paySuccessEvent = PaySuccessEvent().apply { this.purchase = purchase }
                c_2.b().f(paySuccessEvent)
            }
        }
    }
}
