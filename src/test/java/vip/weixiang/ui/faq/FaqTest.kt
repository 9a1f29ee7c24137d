package vip.weixiang.ui.faq

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theFaqListsTheBackendsQuestionsAndOpensAnAnswer() {
        app.backend.state.offersOn = false
        app.launch().settle(2100)
        app.tap("mFrameLayoutLogin")
        if (app.shows("tv_agree")) app.tap("tv_agree")
        assertTrue(app.until { app.top() is PerfectInfoActivity })
        app.type("et_input#0", "Alice")
        app.tap("mItemCommonListViewCountry").tap("linear_flag_holder#2").tap("mTextViewNext")
        // Offers are off; the main screen still opens with the subscription offer, which the user closes.
        app.settle(3000)
        assertTrue(app.until { if (app.shows("iv_cancel")) app.tap("iv_cancel"); app.top() is MainAct && app.shows("nav_me") } || error(app.screen()))
        app.tap("nav_me").tap("mItemCommonListViewFaq")
        assertTrue(app.until { app.top() is FaqActivity && app.shows("ll_content") })

        val faq = app.backend.state.seed.getAsJsonArray("faq").map { it.asJsonObject }
        assertTrue(app.until { app.text("tv_receiver") == app.backend.state.seed.get("faqIntro").asString })
        val rows = app.find("ll_content") as ViewGroup
        assertEquals(faq.map { it.get("question").asString }, (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(1).performClick()
        app.settle(500)
        assertTrue(app.until { app.text("tv_sender") == faq[1].get("question").asString })
        assertEquals(faq[1].get("answer").asString, app.text("tv_receiver#1"))
        assertTrue(app.until {
            app.backend.state.logs.any { it.asJsonObject.get("event")?.asString == "ask" && it.asJsonObject.get("question")?.asString == faq[1].get("question").asString }
        })
    }
}
