/*
 * Plays outgoing calls from the anchor wall. Tapping the first row (root#0) checks coins, then
 * creates a channel and rings; the backend's pickup peer action answers. The video chat, the
 * camera charge, the hang-up, the review prompt and the Calls history then follow. If nobody
 * answers, the call ends by itself and the recommended anchors show; without coins, no channel is
 * created and the recharge page opens.
 */
package vip.weixiang.ui.callOut

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import stub.backend.MainHandlers
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.videoChat.VideoChatActivity

@RunWith(RobolectricTestRunner::class)
class CallOutTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aUserWithCoinsCallsAnAnchorChatsAndTheCallIsLogged() {
        // signIn returns the user's id, used to find this user's messages and balance on the
        // backend.
        val me = app.signIn(coins = true)
        // root#0 is the first anchor row on the wall; allow answers the permission prompt before
        // the call goes out.
        app.tap("root#0").allow()
        assertTrue(app.until { app.top() is CallOutActivity && app.backend.seen.contains("createChannel") })
        assertTrue(app.until { app.text("mTextViewNickName") == "Alina" })
        app.backend.peer("pickup", listOf("50001"))
        assertTrue(app.until { app.top() is VideoChatActivity })
        app.type("mEditTextInput", "hello there").tap("mTextViewSend")
        // The words after the anchor id arrive as one text, here "hi back".
        app.backend.peer("chat", listOf("50001", "hi", "back"))
        assertTrue(app.until { app.shows("tv_receiver#1") })
        assertEquals("hi back", app.text("tv_receiver#1"))
        // Scans, under the state's lock, what the backend socket received: a message from this
        // user carrying the sent text.
        assertTrue(synchronized(app.backend.state) { MainHandlers.sockets(app.backend.state).received.any { it.get("from").asString == me && it.toString().contains("hello there") } })
        // The rear camera costs 100 coins, and the app is told the balance left.
        app.tap("mImageViewCamera").tap("tv_confirm")
        assertTrue(app.until { BaseApplication.coinBalance == 560 })
        app.tap("mImageViewHangUp").tap("tv_confirm")
        assertTrue(app.until { app.top() is MainAct && app.lastCall().get("status").asString == "ended" })
        assertEquals(1, app.lastCall().get("handUpReason").asInt)
        // The backend's 500 is 60 below the 560 the app held after the camera, the same amount as
        // the anchor's 60 coins/min.
        assertEquals(500, app.backend.state.user(me).get("availableCoins").asInt)
        // The first call ends with the in-app review prompt.
        assertTrue(app.until { app.shows("tv_praise") })
        app.tap("tv_negative")
        app.tap("nav_message")
        // Takes the first tab index from 0 to 20 whose tab reads Calls.
        app.tap("tab#" + (0..20).first { app.text("tab#$it") == "Calls" })
        assertTrue(app.until { app.shows("tv_call_type") })
        assertEquals("Alina", app.text("tv_name"))
    }

    @Test
    fun anUnansweredCallTimesOutIntoTheRecommendedAnchors() {
        app.signIn(coins = true)
        app.tap("root#0").allow()
        assertTrue(app.until { app.top() is CallOutActivity && app.backend.seen.contains("createChannel") })
        // Waits up to 33000 ms for the unanswered call to end without any peer action.
        assertTrue(app.until(33000) { app.lastCall().get("status").asString == "ended" })
        // The reason here is 4, where a user hang-up records 1.
        assertEquals(4, app.lastCall().get("handUpReason").asInt)
        assertTrue(app.until { app.backend.seen.contains("getRecommendAnchors") && app.shows("rv_anchor") })
        // The quoted nickname of the anchor just called is absent from the screen dump, so she is
        // not among the recommendations.
        assertFalse(app.screen().contains("\"Alina\""))
        assertTrue(app.top() is MainAct)
    }

    @Test
    fun aUserWithoutCoinsIsSentToTheRechargeEntry() {
        app.signIn(coins = false)
        app.tap("root#0")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        // The entry extra names where the recharge page was opened from.
        assertEquals("anchorWall", app.top()!!.intent.getStringExtra("entry"))
        assertFalse(app.backend.seen.contains("createChannel"))
    }
}
