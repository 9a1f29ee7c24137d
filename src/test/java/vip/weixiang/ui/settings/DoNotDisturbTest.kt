/*
 * Checks the two do-not-disturb switches in Settings against the test backend and the app's
 * UserManager. Turning the call switch on opens a confirmation, and only its confirm sends
 * switchNotDisturb and sets the flag on both sides. Turning it off sends the call without asking,
 * and cancelling the question on the message switch sends nothing. checked() finds a switch by its
 * resource name in the top activity and reads its checked state.
 */
package vip.weixiang.ui.settings

import androidx.appcompat.widget.SwitchCompat
import app.billing.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver

@RunWith(RobolectricTestRunner::class)
class DoNotDisturbTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs up and opens Settings from the Me tab. Returns the user's id. */
    private fun settings(): String {
        val id = app.signUp("Alice")
        app.tap("nav_me").tap("mImageViewSetting")
        assertTrue(app.until { app.top() is SettingsActivity })
        return id
    }

    private fun checked(id: String) = (app.top()!!.findViewById<SwitchCompat>(app.top()!!.resources.getIdentifier(id, "id", app.top()!!.packageName))).isChecked

    @Test
    fun turningDoNotDisturbOnAsksFirstAndKeepsTheFlag() {
        val id = settings()
        app.tap("mSwitchCompatDoNotDisturbCall")
        assertTrue(app.shows("tv_confirm"))
        assertFalse(app.backend.seen.contains("switchNotDisturb"))
        app.tap("tv_confirm")
        // The key may be absent until the first switchNotDisturb call, hence the safe call here
        // and not in the later check, when the key is known to exist.
        assertTrue(app.until { app.backend.state.user(id).get("isSwitchNotDisturbCall")?.asBoolean == true })
        assertTrue(app.until { UserManager.Holder.INSTANCE.getUser().isSwitchNotDisturbCall == true })
        // Settings is left and opened again, so the checked state below is read from a newly
        // opened screen rather than from the one that was tapped.
        app.back().tap("mImageViewSetting")
        assertTrue(app.until { app.top() is SettingsActivity })
        assertTrue(checked("mSwitchCompatDoNotDisturbCall"))
        // Turning it off again asks nothing and stays off.
        app.tap("mSwitchCompatDoNotDisturbCall")
        assertTrue(app.until { app.backend.state.user(id).get("isSwitchNotDisturbCall").asBoolean == false })
        app.settle(500)
        assertNull(app.topDialog())
        assertFalse(checked("mSwitchCompatDoNotDisturbCall"))
        assertEquals(2, app.backend.seen.count { it == "switchNotDisturb" })
    }

    @Test
    fun cancellingTheQuestionTurnsTheSwitchBackAndSendsNothing() {
        val id = settings()
        app.tap("mSwitchCompatDoNotDisturbMessage").tap("tv_cancel")
        assertFalse(checked("mSwitchCompatDoNotDisturbMessage"))
        app.settle(500)
        assertNull(app.topDialog())
        assertFalse(app.backend.seen.contains("switchNotDisturb"))
        // The user record never gets the isSwitchNotDisturbIm key, so the backend was not written
        // to even once.
        assertFalse(app.backend.state.user(id).has("isSwitchNotDisturbIm"))
    }
}
