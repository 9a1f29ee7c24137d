/*
 * Drives the edit-profile screen through the app driver in a Robolectric run and checks each
 * change against the user record in the stub backend. Each test starts from editProfile, which
 * signs up a new user and waits for the form to load the nickname. The nickname tests then save or
 * refuse an input. The photo test answers the system picker itself and watches the user's media
 * list grow and shrink. One driver serves each test and is stopped after it.
 */
package vip.weixiang.ui.editProfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import runner.AppDriver
import vip.weixiang.ui.main.MainAct
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** A new user signs up as Alice and opens Edit profile from the Me tab. Returns the user's id. */
    private fun editProfile(): String {
        val id = app.signUp("Alice")
        app.tap("nav_me").tap("mImageViewEdit")
        // The wait covers the prefilled nickname as well as the activity, so the typing that
        // follows replaces a value that has already loaded.
        assertTrue(app.until { app.top() is EditProfileActivity && app.text("et_input") == "Alice" })
        return id
    }

    @Test
    fun aNewNicknameIsSavedOnTheBackendAndShownOnTheMeTab() {
        val id = editProfile()
        app.type("et_input", "Bob").tap("mTextViewSave")
        assertTrue(app.until { app.top() is MainAct })
        assertEquals("Bob", app.backend.state.user(id).get("nickname").asString)
        // The country set at sign-up is read back to show that saving a new nickname leaves the
        // other stored fields in place.
        assertEquals("Albania", app.backend.state.user(id).get("country").asString)
        assertTrue(app.until { app.text("mTextViewName") == "Bob" })
    }

    @Test
    fun anEmptyNicknameIsRefusedAndNothingIsSent() {
        editProfile()
        app.type("et_input", "").tap("mTextViewSave")
        assertTrue(app.top() is EditProfileActivity)
        assertEquals(app.top()!!.getString(R.string.nicknames_empty), ShadowToast.getTextOfLatestToast())
        // backend.seen holds the names of the endpoints called, so the absence of saveUserInfo
        // shows the empty input was stopped before any request.
        assertFalse(app.backend.seen.contains("saveUserInfo"))
    }

    @Test
    fun aPhotoIsAddedAndDeleted() {
        val id = editProfile()
        val screen = app.top()!!
        app.find("mImageViewPhoto").performClick()
        // Robolectric records the picker intent instead of starting it, and receiveResult then
        // hands back a file URI as the picker's answer.
        val req = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
        shadowOf(screen).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The array is read once and then polled, so the waits see the backend's changes only
        // while it keeps this same array object.
        val media = app.backend.state.user(id).getAsJsonArray("mediaList")
        assertTrue(app.until { media.size() == 1 })
        // The upload stored under the entry's mediaPath must hold the four bytes written to the
        // file, which ties the media entry to the picked image.
        assertEquals(4, app.backend.state.uploads[media[0].asJsonObject.get("mediaPath").asString]!!.size)
        app.tap("iv_close")
        assertTrue(app.until { media.size() == 0 })
        assertFalse(app.shows("iv_close"))
    }
}
