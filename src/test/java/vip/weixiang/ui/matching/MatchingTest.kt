/*
 * Tests flash-chat matching. match signs in, buying a coin pack if asked, opens the flash-chat
 * tab, waits for its avatar list and taps match. With coins, the backend records a call start;
 * once the stub peer answers, the video chat opens on the matched anchor. Without coins, an error
 * dialog offers a way to recharge. An unanswered match ends by itself after a timeout.
 * app.lastCall gives the latest call record the backend holds.
 */
package vip.weixiang.ui.matching

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.videoChat.VideoChatActivity

@RunWith(RobolectricTestRunner::class)
class MatchingTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs in, if [coins] buys the 600+60 pack, and taps match on the flash-chat tab. */
    private fun match(coins: Boolean) {
        app.signIn(coins)
        app.tap("nav_flash_chat")
        assertTrue(app.until { app.backend.seen.contains("getAvatarList") })
        app.tap("mTextViewMatchButton")
        assertTrue(app.until { app.top() is MatchingActivity })
    }

    @Test
    fun aUserWithCoinsIsMatchedAndTheAnchorPicksUp() {
        match(coins = true)
        assertTrue(app.until { app.backend.seen.contains("startVallaRia") })
        assertEquals(12, app.lastCall().get("callSource").asInt)
        // This peer event stands in the test for the anchor picking up, which moves the app into
        // the video chat.
        app.backend.peer("match", emptyList())
        assertTrue(app.until { app.top() is VideoChatActivity })
        assertTrue(app.top()!!.intent.getBooleanExtra("isMatchCall", false))
        // The chat screen's userId extra must be the anchor the backend put on the call.
        assertEquals(app.lastCall().get("anchorId").asString, app.top()!!.intent.getStringExtra("userId"))
        assertEquals("talking", app.lastCall().get("status").asString)
    }

    @Test
    fun aUserShortOfCoinsGetsTheMatchingErrorDialogAndItsRechargeEntry() {
        match(coins = false)
        // Short of coins, the app still asks for a random broadcaster but never starts a call, and
        // the dialog's get-coins button is shown.
        assertTrue(app.until { app.shows("tv_get_coins") && app.backend.seen.contains("getRandomBroadcaster") })
        assertFalse(app.backend.seen.contains("startVallaRia"))
        app.tap("tv_get_coins")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        // The store opens with its entry extra set to flash.
        assertEquals("flash", app.top()!!.intent.getStringExtra("entry"))
    }

    @Test
    fun anUnansweredMatchTimesOutAndHangsUp() {
        match(coins = true)
        assertTrue(app.until { app.backend.seen.contains("startVallaRia") })
        // No peer event is sent here, so the call must be marked ended within 33 seconds.
        assertTrue(app.until(33000) { app.lastCall().get("status").asString == "ended" })
        assertEquals(4, app.lastCall().get("handUpReason").asInt)
        assertTrue(app.until { app.top() is MainAct })
        // BaseApplication.inCall must be cleared once the call has ended.
        assertFalse(BaseApplication.inCall)
    }
}
