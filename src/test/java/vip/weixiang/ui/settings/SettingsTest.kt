/*
 * Walks a full sign-up through the profile form (nickname and country) to the main screen, logs
 * out from Settings and signs in again. After logout it asserts that the login screen is the only
 * activity left, that UserManager holds no user and that the backend keeps no token for that user.
 * The second sign-in must give back the same user id.
 */
package vip.weixiang.ui.settings

import app.billing.UserManager
import com.blankj.utilcode.util.ActivityUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.login.LoginActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun loggingOutReturnsToTheLoginScreenWithTheUserGone() {
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin").tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        app.type("et_input#0", "Carol")
        app.tap("mItemCommonListViewCountry").tap("linear_flag_holder#2")
        app.tap("mTextViewNext")
        assertTrue(app.until { ActivityUtils.isActivityExistsInStack(MainAct::class.java) })
        // The offers the main screen opens with (some on its 3 s timers) are closed.
        Thread.sleep(3000)
        app.settle(1000)
        repeat(5) { for (close in listOf("iv_cancel", "iv_close", "tv_ok", "tv_next_time")) if (app.shows(close)) app.tap(close) }
        // The id is read before logout, because afterwards UserManager holds no user.
        val id = UserManager.Holder.INSTANCE.getUserId()
        app.tap("nav_me").settle(500).tap("mImageViewSetting")
        assertTrue(app.until { app.top() is SettingsActivity })
        app.tap("mTextViewLogout")
        assertTrue(app.until { app.top() is LoginActivity })
        assertEquals(1, ActivityUtils.getActivityList().size)
        assertNull(UserManager.Holder.INSTANCE.getUser())
        assertFalse(app.backend.state.tokens.containsValue(id))
        // Signing in again skips the agreed dialog and, the profile being complete, the profile screen.
        app.tap("mFrameLayoutLogin")
        assertTrue(app.until { ActivityUtils.isActivityExistsInStack(MainAct::class.java) })
        assertEquals(id, UserManager.Holder.INSTANCE.getUserId())
    }
}
