/*
 * Checks the three rank lists (charm, rich, couple) opened from the wall's rank button. names()
 * reads the three podium names and then every row name below them, so each list is compared in
 * full, in the order the backend gives. Tapping a podium portrait or a row opens the anchor's
 * profile, with the intent extras asserted.
 */
package vip.weixiang.ui.rank

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.main.MainAct

@RunWith(RobolectricTestRunner::class)
class RankActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs in, skips the profile form, closes what the main screen opens with and taps the wall's rank button. */
    private fun openRanks() {
        // offersOn is set false before launch, and the loop below then closes up to three
        // remaining dialogs, tapping iv_cancel where it is shown and pressing back otherwise.
        app.backend.state.offersOn = false
        app.launch().settle(2500).tap("mFrameLayoutLogin")
        if (app.shows("tv_agree")) app.tap("tv_agree")
        app.settle(2000).tap("mTextViewSkip")
        app.until { app.top() is MainAct && app.topDialog() != null }
        repeat(3) { if (app.shows("iv_cancel")) app.tap("iv_cancel") else if (app.topDialog() != null) app.back() }
        app.tap("mImageViewRank")
        assertTrue(app.until { app.top() is RankActivity && app.shows("tv_sort") })
    }

    /** The podium's names, then the rows' names (with [row] the id of a row's name). */
    private fun names(row: String) = listOf("mTextViewFirstName", "mTextViewSecondName", "mTextViewThirdName").map { app.text(it) } +
        generateSequence(0) { it + 1 }.takeWhile { app.shows("$row#$it") }.map { app.text("$row#$it") }.toList()

    @Test
    fun eachRankListShowsTheBackendsOrderAndItsAnchorsOpenTheProfile() {
        openRanks()
        // This month's coins: per anchor (charm), per user (rich), per user and anchor (couple).
        assertEquals(listOf("Alina", "Bianca", "Elena", "Carla", "Irina", "Fiona"), names("tv_name"))
        app.tap("rb_rich")
        assertTrue(app.until { app.text("mTextViewFirstName") == "Arjun" })
        assertEquals(listOf("Arjun", "Carlos", "Bruno", "Dev", "Enzo"), names("tv_name"))
        assertTrue(app.until { app.text("mTextViewMeSort") == "50+" })
        app.tap("rb_cp")
        assertTrue(app.until { app.shows("tv_broadcaster_nickname") })
        // Couple entries show the anchor's and the user's names joined by a newline; the expected
        // list also holds one entry with only an anchor name, and tv_user_nickname is read on its
        // own.
        assertEquals(listOf("Alina\nArjun", "Bianca\nCarlos", "Elena\nArjun", "Alina"), names("tv_broadcaster_nickname"))
        assertEquals("Bruno", app.text("tv_user_nickname"))
        app.tap("mCircleImageViewSecondPortrait")
        assertTrue(app.until { app.top() is AnchorInfoActivity })
        assertEquals("50002", app.top()!!.intent.getStringExtra("userId"))
        // Back returns to the rank screen; the charm tab is then reselected and its podium awaited
        // before a row is tapped.
        app.back().tap("rb_charm")
        assertTrue(app.until { app.text("mTextViewFirstName") == "Alina" })
        // names() counts rows from #0 after the three podium names, so tv_name#0 is the fourth
        // charm entry, Carla, and her profile is the one expected to open.
        app.tap("tv_name#0")
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.text("mTextViewNickName") == "Carla" })
        assertEquals(610, app.top()!!.intent.getIntExtra("_callSource", 0))
    }
}
