package anchorpage

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import runner.AppDriver
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.callOut.CallOutActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct

@RunWith(RobolectricTestRunner::class)
class AnchorWallTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user ([coins] on the server) signs in, skips the profile form and closes what the main screen opens with. */
    private fun signIn(coins: Int = 0) {
        app.backend.state.offersOn = false
        app.launch().settle(2500).tap("mFrameLayoutLogin")
        // The confirmation is asked once (the app's preferences keep the answer).
        if (app.shows("tv_agree")) app.tap("tv_agree")
        app.settle(2000)
        app.backend.state.users.values.last().addProperty("availableCoins", coins)
        app.tap("mTextViewSkip")
        app.until { app.top() is MainAct && app.topDialog() != null }
        // Each pass closes a dialog by its iv_cancel if that shows, and otherwise by back.
        repeat(3) { if (app.shows("iv_cancel")) app.tap("iv_cancel") else if (app.topDialog() != null) app.back() }
        app.until { names().isNotEmpty() }
    }

    /** The first page of the wall (first category, first tag). */
    private fun page() = app.find("mRecyclerView") as RecyclerView

    private fun names() = (0 until page().childCount).map { page().getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }

    /** The row of [name] on any page of the wall. */
    private fun row(name: String): View = generateSequence(0) { it + 1 }.takeWhile { app.shows("tv_nickname#$it") }.map { app.find("tv_nickname#$it") }.first { (it as TextView).text == name }
        .let { v -> generateSequence(v) { it.parent as View }.first { it.parent is RecyclerView } }

    @Test
    fun theWallShowsATagsAnchorsAndPullingUpLoadsTheNextPage() {
        signIn()
        assertEquals(listOf("Alina", "Elena"), names())
        (app.find("mSmartRefreshLayout") as SmartRefreshLayout).autoLoadMore()
        // The load appends the next page's single anchor to the same list.
        assertTrue(app.until { names().size == 3 })
        assertEquals(listOf("Alina", "Elena", "Irina"), names())
        app.settle(1000)
        (app.find("mSmartRefreshLayout") as SmartRefreshLayout).autoLoadMore()
        app.settle(1500)
        // The next load finds nothing more, which the app reports by toast.
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "No more data" })
        assertEquals(3, names().size)
    }

    @Test
    fun theRegionFilterNarrowsTheFirstTagAndRenamesItsTab() {
        signIn()
        // Opens the region picker and chooses the third region shown.
        app.tap("mImageViewRegion").tap("tv_name#2")
        assertTrue(app.until { names() == listOf("Elena") })
        // The filtered tag's tab takes the chosen region's code.
        assertEquals("BR", app.text("tab#2"))
        // Only the first tag of the first category is filtered.
        row("Bianca")
        app.tap("mImageViewRegion").tap("tv_name#3")
        // A region with no anchors empties the page, and the no-data view shows instead.
        assertTrue(app.until { names().isEmpty() })
        assertTrue(app.shows("mIncludeNoData"))
        assertEquals("CO", app.text("tab#2"))
    }

    @Test
    fun aWallItemChecksStatusAndCoinsAndItsIconOpensTheProfile() {
        signIn()
        // The tap only toasts Busy and starts nothing, so MainAct stays on top.
        row("Carla").performClick()
        app.settle(300)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "Busy" })
        assertTrue(app.top() is MainAct)
        // With 0 coins the tap opens the recharge page, tagged with the wall as its entry.
        row("Alina").performClick()
        assertTrue(app.until { app.top() is ConsumptionActivity })
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertEquals("anchorWall", app.top()!!.intent.getStringExtra("entry"))
        repeat(3) { if (app.top() !is MainAct) app.back() }
        // The call icon opens the profile, carrying the anchor's id and the call source.
        row("Alina").findViewById<View>(R.id.iv_call).performClick()
        assertTrue(app.until { app.top() is AnchorInfoActivity })
        assertEquals("50001", app.top()!!.intent.getStringExtra("userId"))
        assertEquals(611, app.top()!!.intent.getIntExtra("_callSource", 0))
        assertTrue(app.until { app.text("mTextViewNickName") == "Alina" })
    }

    @Test
    fun aWallItemWithEnoughCoinsCallsTheAnchor() {
        // 1000 coins pass the coin check that sent the zero-coin user to recharge.
        signIn(coins = 1000)
        // The user allows the microphone and the camera when asked.
        shadowOf(app.top()!!.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        row("Alina").performClick()
        assertTrue(app.until { app.top() is CallOutActivity })
        assertTrue(app.until { app.backend.state.calls.values.any { it.get("anchorId")?.asString == "50001" } })
    }
}
