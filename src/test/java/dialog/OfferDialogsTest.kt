package dialog

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver

@RunWith(RobolectricTestRunner::class)
class OfferDialogsTest {
    private val app = AppDriver()

    @After
    fun stop() {
        // The test-purchase switch is static, so it is turned off before the next test.
        BillingClient.setTestPurchasesAllowed(false)
        app.stop()
    }

    private fun signIn() {
        app.signInPastOffers()
        // MainAct's offer timer first reloads the offers 3 s (real time) after it starts, closing an offer dialog open then.
        Thread.sleep(3000)
        app.settle(1000)
    }

    @Test
    fun theDiscountAndPromotionDialogsShowTheBackendsOffers() {
        signIn()
        app.tap("mLinearLayoutDiscount").settle(500)
        assertTrue(app.until { app.text("tv_activity_name") == "Limited-time offer" })
        assertEquals("1300", app.text("tv_coins"))
        // The discount text breaks onto a new line between the percentage and OFF.
        assertEquals("30%\nOFF", app.text("tv_discount"))
        // The sale price and the list price share one text view, with no space between them.
        assertEquals("$6.99$9.99", app.text("tv_price"))
        assertEquals("3 more chances", app.text("tv_buy_count"))
        app.tap("iv_close")

        app.tap("mFrameLayoutPromotion").settle(500)
        assertTrue(app.until { app.text("tv_coins") == "100" })
        assertEquals("50%\nOFF", app.text("tv_discount"))
        assertEquals("$0.50$0.99", app.text("tv_price"))
    }

    @Test
    fun buyingThePromotionCreditsItAndEndsIt() {
        signIn()
        BillingClient.setTestPurchasesAllowed(true)
        app.tap("mFrameLayoutPromotion").settle(500)
        app.tap("tv_price").tap("tv_pay")
        val user = app.backend.state.users.values.last()
        assertTrue(app.until { user.get("availableCoins").asLong == 100L })
        // single() also checks that exactly one order was created.
        val order = app.backend.state.orders.values.single()
        assertEquals("coins_100_promo", order.get("goodsCode").asString)
        assertEquals("0.50", order.get("payAmount").asBigDecimal.toPlainString())
        assertTrue(app.until { !app.shows("mFrameLayoutPromotion") })
        assertTrue(app.shows("mLinearLayoutDiscount"))
        // The promotion only buys coins; the user does not become VIP.
        assertFalse(app.backend.state.users.values.last().get("isVip").asBoolean)
    }
}
