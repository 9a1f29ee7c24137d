/*
 * Routes several unrelated library callbacks through one class, where the integer kind picks a
 * branch. Play Billing results become toasts plus PaySuccessEvent posts on the default EventBus,
 * so payment handling happens in whatever subscribes there. The observer branches either push user
 * data into the Rong user-info cache or close the anchor review dialog. The header and footer
 * creators ignore kind.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.Observer

import app.billing.AnchorReviewManager
import app.foreground.MainThreadHandler

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import androidx.core.util.Consumer

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.innerchat.android.R

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo

import logging.Logger2

import permission.PermissionResult

import org.greenrobot.eventbus.EventBus

import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.PaySuccessEvent
import vip.weixiang.bean.repo.UserAndAvatar
import vip.weixiang.view.widget.CustomRefreshHeader

/**
 * 多个回调接口合并在同一个类中，使用kind区分分支
 */
class MultiCallback(val kind: Int) : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator, PurchasesUpdatedListener,
    PurchasesResponseListener, Observer<Any?>, Consumer<PermissionResult> {

    // Kind 1: the default pull-to-refresh header; kind 2: the default load-more footer.
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = CustomRefreshHeader(context)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = ClassicsFooter(context)

    /**
     * Kind 5 expects a UserAndAvatar, and the cast throws on null or any other type; every other
     * kind treats the value as a close signal.
     */
    override fun onChanged(o: Any?) {
        when(kind){
            5 -> {
                o as UserAndAvatar
                // TextUtils.isEmpty also catches a null avatarUrl, so Uri.parse always receives a
                // non-null string.
                RongUserInfoManager.getInstance().refreshUserInfoCache(
                    UserInfo(o.userId, o.nickname, Uri.parse(if(TextUtils.isEmpty(o.avatarUrl)) "" else o.avatarUrl))
                )
            }
            else -> {
                // Only a Boolean true dismisses; false, null and values of other types are
                // ignored.
                if (o is Boolean && o == true) {
                    // A null dialog is skipped, and the allowing-state-loss variant lets the
                    // dismissal run even after the host has saved its state.
                    AnchorReviewManager.instance.value.dialog?.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResponseCode = billingResult.responseCode
        when {
            // An OK response with a null purchase list falls through to the log branch below.
            billingResponseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                // There is one toast and one event per purchase, so two purchases in one update
                // give two toasts and two events.
                for (purchase in purchases) {
                    val str = BaseApplication.instance!!.getString(R.string.pay_successfully)
                    showToast(str)
                    val paySuccessEvent = PaySuccessEvent().apply { this.purchase = purchase }
                    EventBus.getDefault().post(paySuccessEvent)
                }
            }
            billingResponseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user canceling the purchase flow.
                val str = BaseApplication.instance!!.getString(R.string.cancel_the_payment)
                showToast(str)
            }
            else -> {
                Logger2.log("Other errors")
            }
        }
    }

    // 主线程直接弹出，否则投递到主线程再弹出
    private fun showToast(text: String) {
        // The check goes by the thread's name, not by its Looper.
        if ("main" == Thread.currentThread().name) {
            Toast.makeText(BaseApplication.instance!!, text, Toast.LENGTH_SHORT).show()
        } else {
            // Off the main thread, the toast is posted so that Toast runs on the main thread.
            MainThreadHandler.get().post {
                Toast.makeText(BaseApplication.instance!!, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun accept(o: PermissionResult) {
        o.granted
    }

    /**
     * 查询到已购买状态的订单时发送支付成功事件
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesResult: List<Purchase>) {
        // The response code in billingResult is not consulted and no toast is shown, so pending
        // purchases are skipped and purchased ones reach subscribers silently.
        for (purchase in purchasesResult) {
            // The elements come from a Java list, hence the null guard.
            if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val paySuccessEvent = PaySuccessEvent().apply { this.purchase = purchase }
                EventBus.getDefault().post(paySuccessEvent)
            }
        }
    }
}
