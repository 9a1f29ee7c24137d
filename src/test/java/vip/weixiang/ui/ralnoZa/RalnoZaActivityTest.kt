/*
 * Drives the coin store end to end against the test backend: each test signs a new user in, opens
 * the store from the Me tab, and then checks the store's views and the backend's users and orders.
 * BillingClient.setTestPurchasesAllowed decides whether the purchase flow completes, so the same
 * tap on Pay either leaves an unpaid order or credits the balance.
 */
package vip.weixiang.ui.ralnoZa

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import runner.AppDriver
import vip.weixiang.ui.consumption.ConsumptionActivity

@RunWith(RobolectricTestRunner::class)
class RalnoZaActivityTest {
    private val app = AppDriver()

    @After
    fun stop() {
        // The flag is set on the class rather than on this test's objects, so it is cleared here
        // to keep a paid run from carrying into the next test.
        BillingClient.setTestPurchasesAllowed(false)
        app.stop()
    }

    /** A new user signs in, skips the profile, closes the daily VIP offer and opens the coin store from the Me tab. */
    private fun openStore() {
        app.signInPastOffers()
        app.tap("nav_me").settle(1000)
        app.tap("mRlCoins").settle(2500)
    }

    /**
     * Reads the balance of the last user in the backend's users map, which these tests take to be
     * the user just signed in.
     */
    private fun coins() = app.backend.state.users.values.last().get("availableCoins").asLong

    @Test
    fun theStoreListsThePacksAndBalance_andAnUnpaidPurchaseAddsNoCoins() {
        openStore()
        assertEquals(RalnoZaActivity::class.java, app.top()!!.javaClass)
        assertEquals("0", app.text("mTextViewTitle"))
        assertEquals("600+60", app.text("tv_num#1"))
        assertEquals("$4.99", app.text("tv_price#1"))

        // With test purchases off, the billing flow ends cancelled: an order for coins_600 is
        // still opened at status 0, but submitGooglePay is never called and neither the backend
        // balance nor the store title changes.
        app.tap("root#2").tap("tv_pay").settle(2000)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "Payment cancelled" })
        val order = app.backend.state.orders.values.single()
        assertEquals("coins_600", order.get("goodsCode").asString)
        assertEquals(0, order.get("status").asInt)
        assertFalse(app.backend.seen.contains("submitGooglePay"))
        assertEquals(0L, coins())
        assertEquals("0", app.text("mTextViewTitle"))
    }

    @Test
    fun aPaidCoinPackCreditsTheBalanceInTheStoreAndOnTheMeTab() {
        openStore()
        BillingClient.setTestPurchasesAllowed(true)
        app.tap("root#3").tap("tv_pay")
        // With purchases allowed, the order reaches status 1 and the balance becomes 1560 in the
        // backend and in the store title; after going back, the Me tab shows the same figure.
        assertTrue(app.until { app.text("mTextViewTitle") == "1560" })
        assertEquals(1560L, coins())
        val order = app.backend.state.orders.values.single()
        assertEquals(1, order.get("status").asInt)
        assertTrue(app.backend.seen.contains("submitGooglePay"))

        app.back().settle(1500)
        assertTrue(app.until { app.text("mTextViewCoins#1") == "1560" })
    }

    @Test
    fun theVipRowsSubscribeDialogOutlivesATurnOfTheDevice() {
        openStore()
        app.tap("tv_num_vip")
        assertTrue(app.until { app.top() is ConsumptionActivity && app.shows("tv_subscribe") })
        app.rotate()
        assertTrue(app.until { app.top() is ConsumptionActivity && app.shows("tv_subscribe") })
        app.tap("iv_cancel")
        assertTrue(app.until { app.top() is RalnoZaActivity })
    }
}
