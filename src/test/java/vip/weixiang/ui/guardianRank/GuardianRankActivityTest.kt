/*
 * Checks an anchor's guardian rank against the spend records in the stub backend: the ranking by
 * coins given in each period and the user's own place. openRank signs up a user and, if asked,
 * adds a gift made now to the first anchor. It then walks from the call button to that anchor's
 * profile and on to the rank screen. names reads the nickname of each row the RecyclerView has
 * laid out. One test switches through the periods; the other removes the anchor's spends and
 * expects the empty view.
 */
package vip.weixiang.ui.guardianRank

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity

@RunWith(RobolectricTestRunner::class)
class GuardianRankActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs up as Mia, has [gave] coins given to the first anchor (Alina) today and opens her guardian rank from her profile. */
    private fun openRank(gave: Int = 0) {
        val me = app.signUp("Mia")
        // The record is added while holding the state object's lock, stamped with the current time
        // so it counts in every period. With gave = 0 nothing is added.
        if (gave > 0) synchronized(app.backend.state) {
            app.backend.state.spends.add(JsonObject().apply { addProperty("userId", me); addProperty("anchorId", "50001"); addProperty("coins", gave); addProperty("time", System.currentTimeMillis()) })
        }
        // This wait's result is not asserted; it only gives the home list time to show iv_call
        // before the tap.
        app.until { app.shows("iv_call") }
        app.tap("iv_call")
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.text("mTextViewNickName") == "Alina" })
        app.tap("mTextViewGuardianTitle")
        assertTrue(app.until { app.top() is GuardianRankActivity })
    }

    private fun names(): List<String> {
        val list = app.find("mRecyclerViewRank") as RecyclerView
        // Only rows the RecyclerView has laid out are read. The adapter's item count is checked
        // separately where the full size matters.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }
    }

    @Test
    fun theGuardianRankShowsTheFirstOnTopAndTheUsersOwnPlaceInEachPeriod() {
        openRank(gave = 700)
        assertTrue(app.until { app.shows("tv_nickname") })
        // The rank screen receives the anchor's id and name as intent extras from the profile.
        assertEquals("50001", app.top()!!.intent.getStringExtra("broadcasterId"))
        assertEquals("Alina", app.top()!!.intent.getStringExtra("broadcasterName"))
        // Coins given to the anchor in each period, most first: the first on top, the rest listed; the week's and the month's are the same, one older gift counts only in "all".
        assertEquals("Arjun", app.text("mTextViewNickname"))
        assertEquals(listOf("Mia", "Bruno", "Carlos"), names())
        // The user's 700 coins put her second, behind the top entry, and her own row shows that
        // sum as her contribution.
        assertEquals("2", app.text("mTextViewSelfSort"))
        assertEquals("My contribution: 700", app.text("mTextViewSelfNickname"))
        // The call count taken before switching proves the month tab makes a new request rather
        // than keeping the week's list.
        val asked = app.backend.seen.count { it == "getGuardRankList" }
        app.tap("mRadioButtonMonth")
        assertTrue(app.until { app.backend.seen.count { it == "getGuardRankList" } > asked && names().isNotEmpty() })
        assertEquals("Arjun", app.text("mTextViewNickname"))
        assertEquals(listOf("Mia", "Bruno", "Carlos"), names())
        app.tap("mRadioButtonAll")
        assertTrue(app.until { app.text("mTextViewNickname") == "Dev" })
        // In "all", one older gift puts a new name on top and pushes the earlier leader into the
        // list, so the user falls to third.
        assertEquals(listOf("Arjun", "Mia", "Bruno"), names().take(3))
        assertEquals("3", app.text("mTextViewSelfSort"))
        assertEquals(4, (app.find("mRecyclerViewRank") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun anAnchorNobodyGaveToShowsNoGuardians() {
        // Removing the anchor's spends before anything opens leaves every period empty.
        app.backend.state.spends.removeAll { it.get("anchorId").asString == "50001" }
        openRank()
        assertTrue(app.until { app.shows("mIncludeNoData") })
        assertFalse(app.shows("mTextViewNickname"))
        assertEquals(0, (app.find("mRecyclerViewRank") as RecyclerView).adapter!!.itemCount)
    }
}
