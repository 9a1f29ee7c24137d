package vip.weixiang.ui.guardianRank

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** A new user signs in, closes what the main screen opens with and opens the first anchor's profile from the wall. */
    private fun openProfile() {
        app.backend.state.offersOn = false
        app.signIn()
        app.until { app.shows("iv_call") }
        app.tap("iv_call")
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.text("mTextViewNickName") == "Alina" })
    }

    private fun names(): List<String> {
        val list = app.find("mRecyclerViewRank") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }
    }

    @Test
    fun theGuardianRankSwitchesBetweenItsPeriods() {
        openProfile()
        app.tap("mTextViewGuardianTitle")
        assertTrue(app.until { app.top() is GuardianRankActivity && app.shows("tv_nickname") })
        assertEquals("50001", app.top()!!.intent.getStringExtra("broadcasterId"))
        assertEquals("Alina", app.top()!!.intent.getStringExtra("broadcasterName"))
        // Coins given to the anchor in each period, most first: the week's and the month's are the same, one older gift counts only in "all".
        assertEquals(listOf("Arjun", "Bruno", "Carlos"), names())
        val asked = app.backend.seen.count { it == "getGuardRankList" }
        app.tap("mRadioButtonMonth")
        assertTrue(app.until { app.backend.seen.count { it == "getGuardRankList" } > asked && names().isNotEmpty() })
        assertEquals(listOf("Arjun", "Bruno", "Carlos"), names())
        app.tap("mRadioButtonAll")
        assertTrue(app.until { names().firstOrNull() == "Dev" })
        assertEquals(listOf("Dev", "Arjun", "Bruno"), names().take(3))
        assertEquals(4, (app.find("mRecyclerViewRank") as RecyclerView).adapter!!.itemCount)
    }
}
