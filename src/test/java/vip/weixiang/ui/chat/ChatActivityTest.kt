package vip.weixiang.ui.chat

import android.view.View
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.billing.UserManager
import runner.AppDriver
import stub.backend.MessagesHandlers
import stub.backend.imMessages
import stub.backend.peerSay
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val app = AppDriver()
    private lateinit var me: String

    @After
    fun stop() {
        BillingClient.setTestPurchasesAllowed(false)
        app.stop()
    }

    /** A new user signs in, skips the profile and closes the offers; then, if [coins], buys the 600+60 pack. */
    private fun signIn(coins: Boolean = false) {
        UserManager.Holder.INSTANCE.clear()
        app.launch().settle(2500).tap("mFrameLayoutLogin")
        if (app.shows("tv_agree")) app.tap("tv_agree")
        app.settle(2000).tap("mTextViewSkip").settle(3000)
        clear()
        me = app.backend.state.users.keys.last()
        if (coins) {
            BillingClient.setTestPurchasesAllowed(true)
            app.tap("mImageViewRecharge").settle(1000).tap("rl_ordinary#1")
            assertTrue(app.until(5000) { BaseApplication.unreadCount == 660 })
            clear()
        }
    }

    private fun clear() {
        app.settle(500)
        repeat(5) {
            if (app.topDialog() != null) if (app.shows("iv_close")) app.tap("iv_close") else if (app.shows("iv_cancel")) app.tap("iv_cancel") else app.back()
            else if (app.top() is ConsumptionActivity) app.back()
        }
    }

    /** The anchors on the wall, in order (what the user's region and tags show). */
    private fun wall() = texts("tv_nickname").distinct()

    /** From the anchor wall: the anchor [name]'s profile, then its Chat button; her id. */
    private fun openChat(name: String): String {
        app.tap("iv_call#" + texts("tv_nickname").indexOf(name))
        assertTrue(app.until { app.shows("mTextViewChat") })
        app.tap("mTextViewChat")
        assertTrue(app.until { app.top() is ChatActivity && app.shows("et_input") })
        app.settle(1000)
        assertEquals(name, app.text("mTextViewTitle"))
        return app.backend.state.anchors.values.first { it.get("nickname").asString == name }.get("userId").asString
    }

    private fun waitFor(done: () -> Boolean) {
        if (!app.until(done = done)) { println("SCREEN " + app.topRoot()?.first + "\n" + app.screen().lines().filter { !it.contains("riv_") && !it.contains("tv_info") }.joinToString("\n")); throw AssertionError("not reached") }
    }

    /** The texts of every visible view with this id. */
    private fun texts(id: String) = generateSequence(0) { it + 1 }.takeWhile { app.shows("$id#$it") }.map { app.text("$id#$it") }.toList()

    private fun backToMain() {
        repeat(6) { if (app.top() !is MainAct) app.back() }
        assertTrue(app.until { app.top() is MainAct })
    }

    private fun say(text: String) = app.type("et_input", text).tap("mTextViewSend").settle(1000)

    private fun sent(text: String) = app.backend.imMessages(me).any { it.get("from").asString == me && it.get("content").asString.contains(text) }

    @Test
    fun aTextReachesTheAnchorAndHerReplyShowsInTheChatAndUnreadOnTheMessagesTab() {
        signIn()
        val name = wall()[0]
        val anchor = openChat(name)
        assertEquals("You have 1 free chats.", (app.find("et_input") as android.widget.EditText).hint.toString())
        say("hi there")
        assertTrue(app.until { sent("hi there") })
        assertEquals("hi there", app.text("tv_text#0"))
        app.backend.peerSay(anchor, me, "hello there")
        assertTrue(app.until { app.shows("tv_text#1") })
        assertEquals("hello there", app.text("tv_text#1"))
        // The free chat is spent on her.
        assertTrue(app.until { MessagesHandlers.data(app.backend.state).imBalance[me] == 0 })

        backToMain()
        app.tap("nav_message")
        app.backend.peerSay(anchor, me, "are you there")
        // Strangers are gathered into one row (after the service account's) with their unread count.
        waitFor { app.shows("rc_conversation_unread_count") && app.text("rc_conversation_unread_count") == "1" }
        assertEquals("1", app.text("tv_badge"))
        app.tap("list_item#1")
        waitFor { app.top() is vip.weixiang.ui.strangersMessage.StrangersMessageActivity && texts("tv_content").contains("are you there") }
        assertEquals(listOf(name), texts("tv_name"))
        assertEquals("1", app.text("rc_conversation_unread_count"))
        // Opening the conversation reads it.
        app.tap("list_item#0")
        assertTrue(app.until { app.top() is ChatActivity })
        assertTrue(app.until { app.backend.imMessages(me).all { it.get("from").asString == me || it.get("read").asBoolean } })
    }

    @Test
    fun aUserWhoHasNotPaidIsLockedOutOfANewChatOnceTheFreeOneIsSpent() {
        signIn()
        val (first, second) = wall()
        openChat(first)
        say("hi there")
        assertTrue(app.until { MessagesHandlers.data(app.backend.state).imBalance[me] == 0 })
        backToMain()
        openChat(second)
        assertTrue(app.shows("mTextViewLock"))
        assertFalse(app.find("et_input").isEnabled)
        app.tap("mTextViewLock")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        assertEquals("im_limit", app.top()!!.intent.getStringExtra("entry"))
        // The anchor already chatted stays open.
        backToMain()
        openChat(first)
        assertFalse(app.shows("mTextViewLock"))
        assertTrue(app.find("et_input").isEnabled)
    }

    @Test
    fun aGiftFromTheChatChargesItsCoinsAndShowsInTheChat() {
        signIn(coins = true)
        openChat(wall()[0])
        app.tap("iv_send_gift")
        assertTrue(app.until { app.shows("iv_gift") })
        (app.find("iv_gift#0").parent as View).performClick()
        assertTrue(app.until { app.backend.state.user(me).get("availableCoins").asInt == 650 })
        // The gift panel's activity (transparent over the chat) stays until the user goes back.
        app.back()
        waitFor { app.top() is ChatActivity && app.shows("tv_send_gift_prefix") }
        assertTrue(app.backend.imMessages(me).any { it.get("content").asString.contains("rose") })
        assertEquals(650, BaseApplication.unreadCount)
    }

    @Test
    fun aReceivedTextIsTranslatedOnRequest() {
        signIn()
        val anchor = openChat(wall()[0])
        app.backend.peerSay(anchor, me, "hola amigo")
        assertTrue(app.until { app.shows("tv_translate") })
        app.tap("tv_translate")
        assertTrue(app.until { app.shows("tv_translate_text") })
        assertEquals("hello friend", app.text("tv_translate_text"))
        assertFalse(app.shows("tv_translate"))
        assertTrue(app.backend.seen.contains("translate"))
    }
}
