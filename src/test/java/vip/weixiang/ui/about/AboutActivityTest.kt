/*
 * Signs a user in past the offers, opens About from the Me tab and checks the version label. It
 * then taps the terms item and reads the URL the web page loaded, through Robolectric's WebView
 * shadow. Each test gets its own AppDriver, stopped after the test.
 */
package vip.weixiang.ui.about

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runner.AppDriver
import vip.weixiang.ui.webView.WebViewActivity

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aboutShowsTheVersionAndTermsOpenTheTermsPage() {
        app.signInPastOffers()
        app.tap("nav_me").tap("mItemCommonListViewAbout")
        assertTrue(app.until { app.top() is AboutActivity })
        assertEquals("v1.0.7", app.text("mTextViewVersion"))
        app.tap("mItemCommonListViewTermsConditions")
        assertTrue(app.until { app.top() is WebViewActivity })
        assertEquals("http://h5.example/inner/termConditions.html", shadowOf(app.find("mWebView") as WebView).lastLoadedUrl)
    }
}
