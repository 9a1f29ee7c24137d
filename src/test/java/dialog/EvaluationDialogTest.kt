package dialog

import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.videoChat.VideoChatActivity

@RunWith(RobolectricTestRunner::class)
class EvaluationDialogTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** The user calls the first anchor (allowing the camera and microphone the [first] time), who picks up; the user hangs up. */
    private fun callAndHangUp(first: Boolean) {
        app.tap("root#0")
        if (first) app.allow()
        check(app.until { app.backend.seen.contains("createChannel") && app.lastCall().get("status").asString == "calling" }) { app.screen() }
        app.backend.peer("pickup", listOf("50001"))
        check(app.until { app.top() is VideoChatActivity }) { app.screen() }
        app.tap("mImageViewHangUp").tap("tv_confirm")
        check(app.until { app.top() is MainAct && app.lastCall().get("status").asString == "ended" }) { app.screen() }
    }

    @Test
    fun aSecondCallIsRatedWithATag_andNoTagSendsNothing() {
        app.signIn(coins = true)
        callAndHangUp(first = true)
        assertTrue(app.until { app.shows("tv_praise") })
        app.tap("tv_negative")
        callAndHangUp(first = false)
        assertTrue(app.until { app.shows("ll_good") })
        // A call hung up at once lasts under a second.
        assertTrue(app.text("tv_duration"), app.text("tv_duration").matches(Regex("Call duration: (\\d+[dhms])+")))
        // The user leaves the app while the thanks shows; the tags wait for the return.
        app.tap("ll_good").awayFor(1500)
        assertTrue(app.until { app.shows("tfl_tag") })
        app.tap("tv_submit").settle(1000)
        assertFalse(app.backend.seen.contains("submitEvaluate"))
        assertTrue(app.shows("tfl_tag"))
        // The second tag of the good ones; its view has no id of its own.
        (app.find("tfl_tag") as ViewGroup).getChildAt(1).performClick()
        app.tap("tv_submit")
        assertTrue(app.until { app.lastCall().has("score") })
        assertEquals(1, app.lastCall().get("score").asInt)
        assertEquals("[\"Sweet\"]", app.lastCall().get("tags").toString())
        assertTrue(app.until { !app.shows("tfl_tag") })
    }
}
