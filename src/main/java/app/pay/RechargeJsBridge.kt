/*
 * Exposes methods to page JavaScript. The page can set a source string with rechargeSource, which
 * recharge later passes to ConsumptionActivity. It can also list the callable names with
 * getSupportApi or close the top WebViewActivity.
 */
package app.pay

import android.content.Context
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import util.JsonUtils
import tasks.TaskExecutor
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.webView.WebViewActivity

//供网页调用的充值接口
class RechargeJsBridge constructor(private val context: Context) {
    /**
     * Default entry label, replaced verbatim by each rechargeSource call on this instance.
     */
    private var source: String = "jackpot_recharge"

    @JavascriptInterface
    fun recharge() {
        ConsumptionActivity.Launcher.startWithEntry(context, source)
    }

    @JavascriptInterface
    fun newTppLogEvent(json: String) {

    }

    @JavascriptInterface
    fun getSupportApi(): String {
        val supportApi =
            arrayListOf(
                "newTppClose",
                "newTppLogEvent",
                "openVipService",
                "recharge",
                "rechargeSource"
            )
        // Serialized as a JSON array string of these five names.
        return JsonUtils.instance.toJson(supportApi)
    }

    @JavascriptInterface
    fun newTppClose() {
        try {
            // Closes only when the topmost activity is a WebViewActivity; exceptions are
            // swallowed.
            if (ActivityUtils.getTopActivity() is WebViewActivity) {
                TaskExecutor.execute { ActivityUtils.getTopActivity()?.finish() }
            }
        } catch (e: Exception) {

        }
    }

    @JavascriptInterface
    fun openVipService() {
    }

    @JavascriptInterface
    fun rechargeSource(json: String) {
        source = json
    }

}
