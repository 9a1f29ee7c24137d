/*
 * Follows one user across two restarts. First comes sign-in and profile completion. A restart then
 * goes straight to the main screen after fetching the user's details, without the profile form.
 * After the backend forgets every token, a further restart ends on the login screen with the local
 * user cleared and no other screen left open.
 */
package vip.weixiang.ui.login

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
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class ReturningUserTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aReturningUserGoesStraightToTheMainScreenUntilTheServerDropsTheSignIn() {
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin").tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        app.type("et_input#0", "Bob")
        // "#2" picks the third country row in the picker.
        app.tap("mItemCommonListViewCountry").tap("linear_flag_holder#2")
        app.tap("mTextViewNext")
        assertTrue(app.until { ActivityUtils.isActivityExistsInStack(MainAct::class.java) })

        // Clearing the request log lets the later check see only the calls made by the restart.
        app.backend.seen.clear()
        app.restart().settle(2100)
        assertTrue(app.until { ActivityUtils.isActivityExistsInStack(MainAct::class.java) })
        assertFalse(ActivityUtils.isActivityExistsInStack(PerfectInfoActivity::class.java))
        assertTrue(app.backend.seen.contains("getUserDetailById"))

        // The server no longer knows the stored token: back to sign-in, the user cleared.
        synchronized(app.backend.state) { app.backend.state.tokens.clear() }
        app.restart().settle(2100)
        assertTrue(app.until { app.top() is LoginActivity })
        assertNull(UserManager.Holder.INSTANCE.getUser())
        // A single activity in the list shows that the earlier screens were closed on the way to
        // login.
        assertEquals(1, ActivityUtils.getActivityList().size)
    }
}
