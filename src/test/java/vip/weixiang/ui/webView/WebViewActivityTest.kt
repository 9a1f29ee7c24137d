/*
 * Pays for coins through PayPal from the main screen's recharge list. WebViewActivity must load
 * the test backend's pay page for the new order. Once the backend's pay peer reports that order
 * paid, the page gets the recharge call and the user has 660 coins.
 */
package vip.weixiang.ui.webView

import android.webkit.WebView
import com.google.gson.JsonObject
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runner.AppDriver

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun payPalOpensItsPayPageAndTheOrderPaidThereIsCreditedAndReported() {
        app.signInPastOffers()

        app.tap("mImageViewRecharge").settle(2000)
        assertTrue(app.until { app.text("tv_title") == "My coins: 0" })
        app.tap("root#2").settle(1000)
        assertTrue(app.until { app.text("tv_payment#1") == "PayPal" })
        app.tap("root#1").tap("tv_pay").settle(2000)

        val web = app.top() as WebViewActivity
        val order = app.backend.state.orders.values.single()
        assertEquals("PP", order.get("payChannel").asString)
        // shadowOf gives the Robolectric shadow of the WebView, whose lastLoadedUrl holds the last
        // URL or javascript the activity loaded into it.
        val page = shadowOf(web.findViewById<WebView>(R.id.mWebView))
        assertEquals("${app.backend.baseUrl}/pay?orderNo=${order.get("orderNo").asString}", page.lastLoadedUrl)

        // The pay provider reports the newest unpaid web order paid.
        assertEquals(order.get("orderNo"), (app.backend.peer("pay", emptyList()) as JsonObject).get("orderNo"))
        assertTrue(app.until { page.lastLoadedUrl == "javascript:HttpTool.NativeToJs('recharge')" })
        assertEquals(660L, app.backend.state.users.values.last().get("availableCoins").asLong)
    }
}
