/*
 * Plays incoming calls. The backend's call peer action has an anchor ring the signed-in user, and
 * ring taps the banner that shows her price. The tests then either pick up, which with coins
 * reaches the video chat and a talking call, or are sent to recharge without coins and then hang
 * up. Call status and hang-up reason are read from the backend's last call record.
 */
package vip.weixiang.ui.callIn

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
class CallInTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** The anchor calls; the banner (layout_telephone_message) shows her price. */
    private fun ring(anchorId: String, price: Int) {
        // The call peer action has the backend ring the user from this anchor.
        app.backend.peer("call", listOf(anchorId))
        assertTrue(app.until { app.shows("tv_coins") })
        assertEquals("$price coins/min", app.text("tv_coins"))
        app.tap("tv_coins")
        assertTrue(app.until { app.top() is CallInActivity })
    }

    @Test
    fun anIncomingCallShowsTheBannerAndAcceptedOpensTheVideoChat() {
        app.signIn(coins = true)
        ring("50002", 70)
        assertTrue(app.until { app.text("mTextViewNickName") == "Bianca" })
        // allow answers the permission prompt that follows the pick-up.
        app.tap("mImageViewPickUp").allow()
        assertTrue(app.until { app.top() is VideoChatActivity })
        assertEquals("50002", app.top()!!.intent.getStringExtra("userId"))
        // Picking up moves the backend call from calling to talking.
        assertEquals("talking", app.lastCall().get("status").asString)
        assertTrue(app.until { app.backend.seen.contains("joinChannel") })
    }

    @Test
    fun aUserShortOfCoinsIsSentToRechargeAndDecliningHangsUp() {
        app.signIn(coins = false)
        ring("50001", 60)
        app.tap("mImageViewPickUp")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        assertEquals("oncall", app.top()!!.intent.getStringExtra("entry"))
        // While the user is on the recharge page, the call is still calling, so the user can come
        // back to it.
        assertEquals("calling", app.lastCall().get("status").asString)
        // Two backs leave the recharge page for the ringing screen.
        app.back().back()
        assertTrue(app.until { app.top() is CallInActivity })
        app.tap("mImageViewHangUp")
        assertTrue(app.until { app.top() is MainAct && app.lastCall().get("status").asString == "ended" })
        // Declining records hang-up reason 1, the same reason as hanging up a call in progress in
        // CallOutTest.
        assertEquals(1, app.lastCall().get("handUpReason").asInt)
        assertFalse(app.backend.seen.contains("pickUp"))
        // The app no longer counts itself in a call.
        assertFalse(BaseApplication.inCall)
    }
}
