/*
 * Follows a new user from the agreement, through the profile form, to the main screen. A portrait
 * picked through the system picker is uploaded to the backend under a key with the user's prefix,
 * and its URL is saved locally. Nickname, the gender switch and a country then complete the form.
 * After Next, the backend user holds the entered fields, a birthday never typed in, and the same
 * avatar URL as the local user, and is no longer first registered.
 */
package vip.weixiang.ui.perfectInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.billing.UserManager
import com.blankj.utilcode.util.ActivityUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runner.AppDriver
import vip.weixiang.ui.main.MainAct
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PerfectInfoTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aNewUserPicksAPortraitFillsInTheProfileAndLandsOnTheMainScreen() {
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin").tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        // The id is read once the user is saved; it is needed for the upload key and the backend
        // lookup.
        val id = UserManager.Holder.INSTANCE.getUserId()
        // The portrait: the system picker answers with an image file, which goes to the policy's host.
        val file = File.createTempFile("portrait", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        app.tap("mCircleImageViewPortrait")
        // Robolectric records the picker intent, and receiveResult answers it with the temporary
        // file's URI.
        val pick = shadowOf(app.top()!!).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(app.top()!!).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload finishes after the result is handled, so the test waits for the local user to
        // gain an avatar URL.
        assertTrue(app.until { UserManager.Holder.INSTANCE.getUser().avatarUrl != null })
        // single() requires exactly one upload, whose key and bytes are then checked against the
        // user id and the file.
        val (key, bytes) = app.backend.state.uploads.entries.single()
        assertTrue(key.startsWith("u/$id/") && key.endsWith(".png"))
        assertArrayEquals(file.readBytes(), bytes)
        // The rest of the profile.
        app.type("et_input#0", "Alice")
        // One tap on the switch changes the gender, which the backend later holds as 2.
        app.tap("mSwitchCompatSex")
        app.tap("mItemCommonListViewCountry").tap("linear_flag_holder#2")
        app.tap("mTextViewNext")
        assertTrue(app.until { ActivityUtils.isActivityExistsInStack(MainAct::class.java) })
        assertFalse(ActivityUtils.isActivityExistsInStack(PerfectInfoActivity::class.java))
        val user = app.backend.state.users[id]!!
        assertEquals("Alice", user.get("nickname").asString)
        assertEquals(2, user.get("gender").asInt)
        // No birthday is entered on the form, yet the backend stores 1995-01-01.
        assertEquals("1995-01-01", user.get("birthday").asString)
        assertEquals("Albania", user.get("country").asString)
        assertEquals(user.get("avatarUrl").asString, UserManager.Holder.INSTANCE.getUser().avatarUrl)
        assertFalse(user.get("isFirstRegister").asBoolean)
        assertEquals("Alice", UserManager.Holder.INSTANCE.getUser().nickname)
    }
}
