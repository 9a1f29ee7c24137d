/*
 * Checks that the profile form refuses to save while a required field is empty, naming the first
 * missing one: a new user signs in, agrees, and presses Next first with no nickname, then with a
 * nickname but no country.
 */
package vip.weixiang.ui.perfectInfo

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import runner.AppDriver

@RunWith(RobolectricTestRunner::class)
class RequiredFieldsTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun savingWithARequiredFieldEmptyIsRefusedFieldByField() {
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin").tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        app.tap("mTextViewNext")
        assertEquals("Please enter a nickname", ShadowToast.getTextOfLatestToast())
        app.type("et_input#0", "Alice")
        app.tap("mTextViewNext")
        assertEquals("Please choose your country", ShadowToast.getTextOfLatestToast())
        // After the wait the form is still on top, no saveBasicInfo call reached the backend, and
        // the newest user's stored nickname is still empty, so the typed name was never sent.
        app.settle(500)
        assertTrue(app.top() is PerfectInfoActivity)
        assertFalse(app.backend.seen.contains("saveBasicInfo"))
        assertEquals("", app.backend.state.users.values.last().get("nickname").asString)
    }
}
