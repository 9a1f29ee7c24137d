/*
 * Drives the anchor profile screen end to end through AppDriver against the in-process backend.
 * Each test signs a new user in, opens a profile from the wall, and acts on the profile or on its
 * title-bar actions dialog. It then checks both the screen and the backend state: friends, blocks,
 * reports, spends and the requests seen. The helpers build on each other: openProfile signs in and
 * reaches the wall, open finds the row by nickname, and actions opens the dialog whose buttons the
 * tests tap.
 */
package vip.weixiang.ui.anchorInfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import runner.AppDriver
import vip.weixiang.ui.blockedList.BlockedListActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.photoWall.PhotoWallActivity

@RunWith(RobolectricTestRunner::class)
class AnchorInfoActivityTest {
    private val app = AppDriver()
    /**
     * The signed-in user's id, read as the last key of the backend's users. This holds only while
     * users keeps insertion order and signIn adds the newest user, so it is read only after
     * signing in.
     */
    private val me get() = app.backend.state.users.keys.last()

    @After
    fun stop() = app.stop()

    /** A new user signs in, skips the profile form, closes what the main screen opens with and opens [name]'s profile from the wall. */
    private fun openProfile(name: String) {
        // Set before signIn, since the main screen is reached during sign-in.
        app.backend.state.offersOn = false
        app.signIn()
        // A shown nickname means the wall has loaded before open looks for a row.
        app.until { app.shows("tv_nickname") }
        open(name)
    }

    /** Opens [name]'s profile from the wall (its row's icon). */
    private fun open(name: String) {
        // Walks tv_nickname#0, #1 and on until one is not shown, and takes the first whose text is
        // the name; if no row matches, first throws NoSuchElementException.
        val nick = generateSequence(0) { it + 1 }.takeWhile { app.shows("tv_nickname#$it") }.map { app.find("tv_nickname#$it") }.first { (it as TextView).text == name }
        // Climbs from the nickname to the view whose parent is the RecyclerView, which is the row
        // itself, and clicks that row's iv_call.
        generateSequence(nick) { it.parent as View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.iv_call).performClick()
        // A non-empty status together with the expected nickname means the detail answer has
        // reached this profile, not a previous one.
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.text("mTextViewStatus").isNotEmpty() && app.text("mTextViewNickName") == name })
    }

    /** The title bar's right button: the actions dialog. */
    private fun actions() = app.also { (app.find("mTitleBarAnchorInfo") as TitleBar).rightView.performClick(); it.settle(300) }

    /**
     * Reports filed by the signed-in user, kept as a JSON array on its backend record; an empty
     * list when the array is absent.
     */
    private fun reports() = app.backend.state.user(me).getAsJsonArray("reports")?.map { it as JsonObject } ?: emptyList()

    @Test
    fun theProfileShowsTheAnchorsDetailsAndItsPhotosOpenTheWall() {
        // A gift another user gave the anchor (the server keeps it with the coins spent).
        app.backend.state.spends.add(JsonObject().apply { addProperty("userId", "20001"); addProperty("anchorId", "50001"); addProperty("coins", 10); addProperty("giftCode", "rose"); addProperty("time", System.currentTimeMillis()) })
        openProfile("Alina")
        assertEquals("Alina", app.text("mTextViewNickName"))
        assertEquals("20", app.text("mTextViewAge"))
        assertEquals("India", app.text("mTextViewLocation"))
        assertEquals("Hi, I am Alina.", app.text("mTextViewAbout"))
        assertEquals("Online", app.text("mTextViewStatus"))
        assertEquals("60 coins/min", app.text("mTextViewUnitPrice"))
        assertEquals("54/coins", app.text("tv_member_price"))
        assertEquals(1, (app.find("mRecyclerViewVideo") as RecyclerView).adapter!!.itemCount)
        // One tag view for each entry in the anchor's impressions array.
        assertEquals(app.backend.state.anchors["50001"]!!.getAsJsonArray("impressions").size(), (app.find("mTagFlowLayoutImpression") as ViewGroup).childCount)
        // x1 counts the single spend added above.
        assertTrue(app.until { app.text("tv_num") == "x1" })
        // seen holds the names of the requests the backend answered.
        assertTrue(app.backend.seen.containsAll(listOf("getUserDetailById", "getAnchorExtInfo", "getImToken", "getGuardRankList")))
        app.tap("iv_banner")
        assertTrue(app.until { app.top() is PhotoWallActivity })
        // The wall opens on the first of two photos.
        assertEquals("1/2", app.text("mTextViewPageNumber"))
        // The wall is told which anchor to show by the _broadcasterId extra.
        assertEquals("50001", app.top()!!.intent.getStringExtra("_broadcasterId"))
    }

    @Test
    fun followThenUnfollow() {
        openProfile("Alina")
        app.tap("mImageViewLike")
        // Following puts exactly this anchor into the user's friends on the backend.
        assertTrue(app.until { app.backend.state.friends(me) == setOf("50001") })
        app.settle(300)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "Followed" })
        // Once the anchor is followed, the like button is hidden; unfollowing brings it back.
        assertFalse(app.shows("mImageViewLike"))
        actions()
        // The dialog's follow item shows the current state.
        assertEquals("Unfollow", app.text("tv_follow"))
        app.tap("tv_follow")
        assertTrue(app.until { app.backend.state.friends(me).isEmpty() })
        app.settle(300)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "Unfollowed" })
        assertTrue(app.shows("mImageViewLike"))
    }

    @Test
    fun blockThenUnblockFromTheBlockedList() {
        openProfile("Alina")
        actions().tap("tv_block")
        assertTrue(app.until { app.backend.state.blocks(me) == setOf("50001") })
        // Blocking also files a report whose category is Block.
        assertEquals("Block", reports().last().get("complainCategory").asString)
        // One back leaves the profile for the main screen, from which the Me tab leads to the
        // blocked list.
        app.back().tap("nav_me").tap("mItemCommonListViewBlockedList")
        assertTrue(app.until { app.top() is BlockedListActivity && app.shows("tv_name") })
        assertEquals("Alina", app.text("tv_name"))
        app.tap("tv_name")
        assertTrue(app.until { app.top() is AnchorInfoActivity && app.text("mTextViewStatus").isNotEmpty() })
        // A profile opened from the blocked list carries _callSource 605, where the Following tab
        // uses 604.
        assertEquals(605, app.top()!!.intent.getIntExtra("_callSource", 0))
        actions()
        assertEquals("Unblock", app.text("tv_block"))
        app.tap("tv_block")
        assertTrue(app.until { app.backend.state.blocks(me).isEmpty() })
        app.back()
        // Back on the blocked list, the row is gone and the no-data view shows.
        assertTrue(app.until { app.top() is BlockedListActivity && app.shows("mIncludeNoData") })
        assertFalse(app.shows("tv_name"))
        // An answer with no list at all (data null) empties the list, as an empty one does.
        app.backend.state.blocks(me).add("50001")
        // The block is put straight into backend state, so the row shows only after awayFor and a
        // new answer to the list request.
        app.awayFor(100)
        assertTrue(app.until { app.shows("tv_name") })
        // From here on, getBlockList answers with no data.
        app.backend.on("getBlockList") { null }
        app.awayFor(100)
        assertTrue(app.until { !app.shows("tv_name") })
        assertTrue(app.shows("mIncludeNoData"))
    }

    @Test
    fun reportWithAReason() {
        openProfile("Alina")
        actions().tap("tv_report")
        assertTrue(app.until { app.shows("tv_report3") })
        assertEquals("Fraud", app.text("tv_report3"))
        app.tap("tv_report3")
        assertTrue(app.until { reports().isNotEmpty() })
        // single also fails if more than one report was filed.
        val report = reports().single()
        assertEquals("Report", report.get("complainCategory").asString)
        assertEquals("Fraud", report.get("complainSub").asString)
        assertEquals("50001", report.get("broadcasterId").asString)
        // A report with a reason does not block, unlike tv_block.
        assertTrue(app.backend.state.blocks(me).isEmpty())
    }

    @Test
    fun aCallFromTheProfileChecksTheStatusThenTheCoins() {
        openProfile("Carla")
        assertEquals("Busy", app.text("mTextViewStatus"))
        app.tap("mLinearLayoutVideo")
        // Tapping video on a busy anchor does not leave the profile.
        assertTrue(app.top() is AnchorInfoActivity)
        // Two backs return to the wall for the next anchor.
        app.back().back()
        open("Alina")
        app.tap("mLinearLayoutVideo")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertEquals("anchor_profile_call", app.top()!!.intent.getStringExtra("entry"))
        // No channel is created for a call that never started.
        assertFalse(app.backend.seen.contains("createChannel"))
    }
}
