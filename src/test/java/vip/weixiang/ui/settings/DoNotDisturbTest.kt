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
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class DoNotDisturbTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs up and opens Settings from the Me tab. Returns the user's id. */
    private fun settings(): String {
        app.backend.state.offersOn = false
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin")
        if (app.shows("tv_agree")) app.tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        app.type("et_input#0", "Alice")
        app.tap("mItemCommonListViewCountry").tap("linear_flag_holder#2").tap("mTextViewNext")
        // Offers are off; the main screen still opens with the subscription offer, which the user closes.
        app.settle(3000)
        assertTrue(app.until { if (app.shows("iv_cancel")) app.tap("iv_cancel"); app.top() is MainAct && app.shows("nav_me") } || error(app.screen()))
        app.tap("nav_me").tap("mImageViewSetting")
        assertTrue(app.until { app.top() is SettingsActivity })
        return UserManager.Holder.INSTANCE.getUserId2()
    }

    private fun checked(id: String) = (app.top()!!.findViewById<SwitchCompat>(app.top()!!.resources.getIdentifier(id, "id", app.top()!!.packageName))).isChecked

    @Test
    fun turningDoNotDisturbOnAsksFirstAndKeepsTheFlag() {
        val id = settings()
        app.tap("mSwitchCompatDoNotDisturbCall")
        assertTrue(app.shows("tv_confirm"))
        assertFalse(app.backend.seen.contains("switchNotDisturb"))
        app.tap("tv_confirm")
        assertTrue(app.until { app.backend.state.user(id).get("isSwitchNotDisturbCall")?.asBoolean == true })
        assertTrue(app.until { UserManager.Holder.INSTANCE.getUser().isSwitchNotDisturbCall == true })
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
        assertFalse(app.backend.state.user(id).has("isSwitchNotDisturbIm"))
    }
}
