package vip.weixiang.ui.language

import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runner.AppDriver
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.settings.SettingsActivity
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = AppDriver()

    @After
    fun stop() {
        // The chosen language outlives the test (the utility library keeps its store); the next test starts without it.
        SPUtils.getInstance("Utils").remove("KEY_LOCALE", true)
        app.stop()
    }

    private fun appLocale() = RuntimeEnvironment.getApplication().resources.configuration.locales[0]

    @Test
    fun choosingALanguageStoresItAndTheNextStartAppliesIt() {
        app.signUp("Alice")
        app.tap("nav_me").tap("mImageViewSetting").tap("mItemCommonListViewLanguage")
        assertTrue(app.until { app.top() is LanguageActivity })
        assertTrue(app.until { app.text("tv_language#0") == "English" })
        val chosen = app.text("tv_language#2")
        app.tap("tv_language#2").tap("tv_confirm")
        assertEquals("es\$", SPUtils.getInstance("Utils").getString("KEY_LOCALE"))
        // The open screens come back in the new language.
        assertEquals("es", appLocale().language)
        assertTrue(app.top() is LanguageActivity)

        // A new process starts in the system's language; the start applies the stored one.
        val res = RuntimeEnvironment.getApplication().resources
        res.updateConfiguration(res.configuration.apply { setLocale(Locale.ENGLISH) }, res.displayMetrics)
        app.restart()
        assertEquals("es", appLocale().language)
        assertTrue(app.until(8000) { if (app.shows("iv_cancel")) app.tap("iv_cancel"); app.top() is MainAct && app.shows("nav_me") } || error(app.screen()))
        app.tap("nav_me").tap("mImageViewSetting")
        assertTrue(app.until { app.top() is SettingsActivity })
        assertEquals(chosen, (app.find("mItemCommonListViewLanguage").findViewById<android.widget.TextView>(com.innerchat.android.R.id.tv_arrow)).text.toString())
        // The app's own texts come from the chosen language's strings.
        assertEquals("Cerrar sesión", app.text("mTextViewLogout"))
    }
}
