/*
 * Checks a first sign-in. Cancelling the agreement leaves the user on the login screen, signed
 * out, with no login request sent. Agreeing signs the user in, saves them locally and opens the
 * profile form. The stored token must map back to the same user on the backend, who is marked as
 * first registered.
 */
package vip.weixiang.ui.login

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
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aNewUserSignsInAfterAgreeingAndIsAskedForTheProfile() {
        app.launch().settle(2100)
        // Cancel leaves the user on the login screen, signed out, and the next tap asks again.
        app.tap("mFrameLayoutLogin").tap("tv_cancel")
        assertTrue(app.top() is LoginActivity)
        // No dialog remains after cancel, so the next tap on login has to open the agreement
        // again.
        assertNull(app.topDialog())
        assertFalse(app.backend.seen.contains("login"))
        assertNull(UserManager.Holder.INSTANCE.getUser())
        app.tap("mFrameLayoutLogin").tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        val user = UserManager.Holder.INSTANCE.getUser()
        // The token saved in the app must resolve on the backend to the user id saved with it.
        assertEquals(user.userId, app.backend.state.userIdForToken(user.userToken))
        assertTrue(app.backend.state.users[user.userId]!!.get("isFirstRegister").asBoolean)
    }
}
