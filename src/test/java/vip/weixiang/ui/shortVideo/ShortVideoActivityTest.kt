/*
 * Opens an anchor's short video from the anchor profile reached from the main screen, then reports
 * the video and starts a call from it. The report is checked in the backend's record for the
 * newest user. The call is checked by the ConsumptionActivity it leads to and by the entry extra
 * that activity receives.
 */
package vip.weixiang.ui.shortVideo

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import runner.AppDriver
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

@RunWith(RobolectricTestRunner::class)
class ShortVideoActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs in, closes what the main screen opens with and opens the first anchor's video from its profile. */
    private fun openVideo() {
        app.backend.state.offersOn = false
        app.signIn()
        app.until { app.shows("iv_call") }
        app.tap("iv_call")
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.shows("riv_photo") })
        app.tap("riv_photo")
        assertTrue(app.until { app.top() is ShortVideoActivity && app.text("mTextViewNickName") == "Alina" })
    }

    @Test
    fun aShortVideosReportReachesTheBackendAndItsCallChecksTheCoins() {
        openVideo()
        // tv_report2 is the option the backend stores as category Report with sub Violence,
        // against broadcaster 50001, the anchor whose video is open.
        app.tap("mImageViewReport").tap("tv_report2")
        val me = app.backend.state.users.keys.last()
        assertTrue(app.until { app.backend.state.user(me).has("reports") })
        val report = app.backend.state.user(me).getAsJsonArray("reports").single() as JsonObject
        assertEquals(listOf("50001", "Report", "Violence"), listOf("broadcasterId", "complainCategory", "complainSub").map { report.get(it).asString })
        app.settle(300)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "Reported" })
        // The anchor is online: the video frame calls, after the coin check.
        app.tap("mFrameLayoutVideo")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        assertEquals("anchor_profile_video_call", app.top()!!.intent.getStringExtra("entry"))
        // Presses back at most three times, stopping once the video screen is on top again, so the
        // close button below is tapped on it.
        repeat(3) { if (app.top() !is ShortVideoActivity) app.back() }
        app.tap("mImageViewClose")
        assertTrue(app.until { app.top() is AnchorInfoActivity })
    }
}
