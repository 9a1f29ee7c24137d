/*
 * Buys the monthly VIP subscription with test purchases allowed and checks it wherever it shows.
 * The backend user becomes VIP, the single order is vip_month at status 1, and the expiry date
 * appears on the Me tab and on the VIP screen's now disabled subscribe button.
 */
package vip.weixiang.ui.vip

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val app = AppDriver()

    @After
    fun stop() {
        BillingClient.setTestPurchasesAllowed(false)
        app.stop()
    }

    @Test
    fun aSubscriptionMakesTheUserVipWithItsExpiry() {
        app.signInPastOffers()
        app.tap("nav_me").settle(1000)
        app.tap("mRlVip").settle(2000)
        assertEquals(VipActivity::class.java, app.top()!!.javaClass)
        assertTrue(app.until { app.text("mTextViewPrice") == "$9.99" })

        BillingClient.setTestPurchasesAllowed(true)
        app.tap("mTextViewSubscribe")
        val user = app.backend.state.users.values.last()
        assertTrue(app.until { user.get("isVip").asBoolean })
        val order = app.backend.state.orders.values.single()
        assertEquals("vip_month", order.get("goodsCode").asString)
        assertEquals(1, order.get("status").asInt)
        // The expected date is the backend's vipExpiryTime, a string of epoch milliseconds,
        // formatted as yyyy-MM-dd in the JVM's default time zone.
        val expiry = SimpleDateFormat("yyyy-MM-dd").format(Date(user.get("vipExpiryTime").asString.toLong()))

        app.back().settle(1500)
        assertTrue(app.until { app.text("mTextViewVipDescribe") == expiry })
        app.tap("mRlVip").settle(1500)
        assertTrue(app.until { app.text("mTextViewSubscribe") == "Valid until $expiry" })
        assertTrue(!app.find("mTextViewSubscribe").isEnabled)
    }
}
