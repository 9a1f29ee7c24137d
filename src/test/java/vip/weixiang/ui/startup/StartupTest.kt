/*
 * Checks a new user's cold start: the splash screen is on top at launch, and after about two
 * seconds of settling the login screen shows with its sign-in button and terms text.
 */
package vip.weixiang.ui.startup

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aNewUserGetsTheLoginScreenAfterTheSplash() {
        app.launch()
        assertEquals(StartupActivity::class.java, app.top()!!.javaClass)
        app.settle(2100)
        assertEquals(LoginActivity::class.java, app.top()!!.javaClass)
        assertTrue(app.shows("mFrameLayoutLogin"))
        assertTrue(app.text("mTextViewClause").contains("Terms and Conditions"))
    }
}
