/*
 * Follows a new user's level: LV0 with 100 coins to go at first. The user then tops up a coin pack
 * from the level page, goes back, and finds LV3 with the new remaining amount, all against the
 * stub backend.
 */
package vip.weixiang.ui.level

import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.ralnoZa.RalnoZaActivity

@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theLevelPageShowsTheLevelAndRisesAfterAPaidCoinOrder() {
        app.signInPastOffers()
        app.tap("nav_me").tap("mItemCommonListViewLevel")
        assertTrue(app.until { app.top() is LevelActivity && app.text("mTextViewLastLevel") == "LV0" })
        assertEquals("Top up 100 coins to level up.", app.text("mTextViewNext"))
        app.tap("mTextViewTopUpNow")
        assertTrue(app.until { app.top() is RalnoZaActivity })
        // The flag is set before the pay tap, ahead of the purchase it is meant for.
        BillingClient.setTestPurchasesAllowed(true)
        // The 1300+260 pack, paid.
        app.tap("root#3").tap("tv_pay")
        // The title reaches 1560, the pack's 1300 plus 260, once the order is paid.
        assertTrue(app.until { app.text("mTextViewTitle") == "1560" })
        // Back from the store and the level page to the Me tab, and into the level page again.
        app.back().back()
        app.tap("mItemCommonListViewLevel")
        assertTrue(app.until { app.top() is LevelActivity && app.text("mTextViewLastLevel") == "LV3" })
        // 1560 coins plus the 1,440 still shown puts the next level at 3,000 coins topped up; the
        // figure is shown with a thousands separator.
        assertEquals("Top up 1,440 coins to level up.", app.text("mTextViewNext"))
    }
}
