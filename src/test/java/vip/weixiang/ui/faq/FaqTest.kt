/*
 * Opens the FAQ screen from the Me tab and compares it with the stub backend's seed data. It
 * checks the intro text, then one row per seeded question in the seed's order. After a tap on the
 * second row, that question and its answer appear as an exchange, and an "ask" event for the
 * question is logged on the backend.
 */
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

@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun theFaqListsTheBackendsQuestionsAndOpensAnAnswer() {
        app.signUp("Alice")
        app.tap("nav_me").tap("mItemCommonListViewFaq")
        assertTrue(app.until { app.top() is FaqActivity && app.shows("ll_content") })

        val faq = app.backend.state.seed.getAsJsonArray("faq").map { it.asJsonObject }
        assertTrue(app.until { app.text("tv_receiver") == app.backend.state.seed.get("faqIntro").asString })
        val rows = app.find("ll_content") as ViewGroup
        // Each child of ll_content is read as a TextView, and the texts must equal the seeded
        // questions in both number and order.
        assertEquals(faq.map { it.get("question").asString }, (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(1).performClick()
        app.settle(500)
        assertTrue(app.until { app.text("tv_sender") == faq[1].get("question").asString })
        // The answer lands in the second tv_receiver view, since the first one holds the intro
        // checked earlier.
        assertEquals(faq[1].get("answer").asString, app.text("tv_receiver#1"))
        assertTrue(app.until {
            app.backend.state.logs.any { it.asJsonObject.get("event")?.asString == "ask" && it.asJsonObject.get("question")?.asString == faq[1].get("question").asString }
        })
    }
}
