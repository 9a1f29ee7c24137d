package app.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.billing.UserManager
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runner.AppDriver
import java.io.File
import java.time.LocalDate
import java.time.Period

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theMeTabShowsTheBackendsUserAndCoins() {
        val id = app.signUp("Alice")
        synchronized(app.backend.state) { app.backend.state.user(id).addProperty("availableCoins", 250) }
        app.tap("nav_me")
        val coins = app.find("mRlCoins").findViewById<TextView>(R.id.mTextViewCoins)
        // Waits because the balance arrives from the getUserCoins request after the tab opens.
        assertTrue(app.until { coins.text.toString() == "250" })
        // The id label uses a full-width colon between ID and the number.
        assertTrue(app.until { app.text("mTextViewId") == "ID：$id" })
        assertEquals("Alice", app.text("mTextViewName"))
        // The age follows the birthday the profile form sent (1995-01-01).
        assertEquals(Period.between(LocalDate.of(1995, 1, 1), LocalDate.now()).years.toString(), app.text("mTextViewAge"))
        assertTrue(app.backend.seen.containsAll(listOf("getUserDetailById", "getUserCoins")))
    }

    @Test
    fun aPickedPortraitIsUploadedAndBecomesTheAvatar() {
        val id = app.signUp("Alice")
        app.tap("nav_me")
        val main = app.top()!!
        app.find("mImageViewPhoto").performClick()
        // Skips other activities started for a result until the content picker's GET_CONTENT
        // request turns up.
        var req = shadowOf(main).nextStartedActivityForResult
        while (req.intent.action != Intent.ACTION_GET_CONTENT) req = shadowOf(main).nextStartedActivityForResult
        // Three bytes are enough, since only their arrival at the upload store is checked.
        val photo = File.createTempFile("portrait", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(app.until { app.backend.state.user(id).has("avatar") })
        val key = app.backend.state.user(id).get("avatar").asString
        // The key is placed under u/<id>/ with a .jpg name.
        assertTrue(key.startsWith("u/$id/") && key.endsWith(".jpg"))
        assertEquals(3, app.backend.state.uploads[key]!!.size)
        assertTrue(app.until { UserManager.Holder.INSTANCE.getUser().avatarUrl == app.backend.state.user(id).get("avatarUrl").asString })
    }
}
