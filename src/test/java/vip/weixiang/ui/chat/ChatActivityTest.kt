/*
 * Plays the one-to-one chat with anchors. Tests open a chat from the wall through the profile's
 * Chat button, send with say, have the backend push the anchor's replies with peerSay, and check
 * both the screen and the backend's IM store. They cover the messages tab and its strangers row,
 * the one free chat and the lock after it, and gifts sent from the chat. They also cover
 * translation on request, by setting and from cache, the service chat, the Following tab and an
 * anchor's recharge link. The local signIn must run first, since me is set only there.
 */
package vip.weixiang.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import runner.AppDriver
import stub.backend.MessagesHandlers
import stub.backend.imMessages
import stub.backend.peerSay
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val app = AppDriver()
    /**
     * Set by signIn; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var me: String

    @After
    fun stop() {
        app.stop()
    }

    private fun signIn(coins: Boolean = false) {
        me = app.signIn(coins)
    }

    /** The anchors on the wall, in order (what the user's region and tags show). */
    private fun wall() = texts("tv_nickname").distinct()

    /** From the anchor wall: the anchor [name]'s profile, then its Chat button; her id. */
    private fun openChat(name: String): String {
        // Rows are found by index until a nickname is missing; the row is reached by climbing to
        // the RecyclerView's child, and its iv_call then opens the profile.
        val nameView = generateSequence(0) { it + 1 }.takeWhile { app.shows("tv_nickname#$it") }.map { app.find("tv_nickname#$it") }.first { (it as TextView).text == name }
        generateSequence(nameView) { it.parent as View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.iv_call).performClick()
        assertTrue(app.until { app.shows("mTextViewChat") })
        app.tap("mTextViewChat")
        assertTrue(app.until { app.top() is ChatActivity && app.shows("et_input") })
        // waitFor is used rather than an assertion, so a timeout prints the screen.
        waitFor { app.text("mTextViewTitle") == name }
        // The anchor's id is looked up by nickname in the backend's anchors; if two anchors share
        // a nickname, the first one is taken.
        return app.backend.state.anchors.values.first { it.get("nickname").asString == name }.get("userId").asString
    }

    private fun waitFor(done: () -> Boolean) {
        // On timeout, prints the top root and the screen dump without lines containing riv_ or
        // tv_info, then fails.
        if (!app.until(done = done)) { println("SCREEN " + app.topRoot()?.first + "\n" + app.screen().lines().filter { !it.contains("riv_") && !it.contains("tv_info") }.joinToString("\n")); throw AssertionError("not reached") }
    }

    /** The texts of every visible view with this id. */
    private fun texts(id: String) = generateSequence(0) { it + 1 }.takeWhile { app.shows("$id#$it") }.map { app.text("$id#$it") }.toList()

    private fun backToMain() {
        // Backs up to six times and skips the rest once the main screen is on top; the wait then
        // fails if six backs were not enough.
        repeat(6) { if (app.top() !is MainAct) app.back() }
        assertTrue(app.until { app.top() is MainAct })
    }

    /**
     * A one-second settle lets the send reach the backend before the next check.
     */
    private fun say(text: String) = app.type("et_input", text).tap("mTextViewSend").settle(1000)

    /**
     * True when the backend holds a message from this user whose content contains the text.
     */
    private fun sent(text: String) = app.backend.imMessages(me).any { it.get("from").asString == me && it.get("content").asString.contains(text) }

    @Test
    fun aTextReachesTheAnchorAndHerReplyShowsInTheChatAndUnreadOnTheMessagesTab() {
        signIn()
        val name = wall()[0]
        val anchor = openChat(name)
        // A new user starts with one free chat, shown as the input hint.
        assertEquals("You have 1 free chats.", (app.find("et_input") as android.widget.EditText).hint.toString())
        say("hi there")
        assertTrue(app.until { sent("hi there") })
        // The user's own message is row 0, so the anchor's reply becomes row 1.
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
        waitFor { app.shows("list_item#1") && app.text("rc_conversation_unread_count") == "1" }
        // The tab's badge carries the same count.
        assertEquals("1", app.text("tv_badge"))
        app.tap("list_item#1")
        waitFor { app.top() is vip.weixiang.ui.strangersMessage.StrangersMessageActivity && texts("tv_content").contains("are you there") }
        // Only this anchor is listed among the strangers.
        assertEquals(listOf(name), texts("tv_name"))
        // The count stays at 1 until the conversation is opened.
        assertEquals("1", app.text("rc_conversation_unread_count"))
        // Opening the conversation reads it.
        app.tap("list_item#0")
        assertTrue(app.until { app.top() is ChatActivity })
        // Every message not sent by the user is marked read on the backend.
        assertTrue(app.until { app.backend.imMessages(me).all { it.get("from").asString == me || it.get("read").asBoolean } })
    }

    @Test
    fun aUserWhoHasNotPaidIsLockedOutOfANewChatOnceTheFreeOneIsSpent() {
        signIn()
        // Destructuring needs at least two anchors on the wall, or it throws.
        val (first, second) = wall()
        openChat(first)
        say("hi there")
        // The free chat must be spent before a second anchor is opened.
        assertTrue(app.until { MessagesHandlers.data(app.backend.state).imBalance[me] == 0 })
        backToMain()
        openChat(second)
        assertTrue(app.shows("mTextViewLock"))
        // With no free chat left, a new anchor's chat shows the lock and disables the input.
        assertFalse(app.find("et_input").isEnabled)
        app.tap("mTextViewLock")
        assertTrue(app.until { app.top() is ConsumptionActivity })
        // The lock's recharge page is entered as im_limit.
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
        // 650 is the backend balance once the gift's coins are taken.
        assertTrue(app.until { app.backend.state.user(me).get("availableCoins").asInt == 650 })
        // The gift panel's page (transparent over the chat) closes once the gift is sent.
        waitFor { app.top() is ChatActivity && app.shows("tv_send_gift_prefix") }
        // The gift also reaches the IM store as a message naming its code, rose.
        assertTrue(app.backend.imMessages(me).any { it.get("content").asString.contains("rose") })
        // The app's own balance matches the backend's.
        assertEquals(650, BaseApplication.coinBalance)
    }

    @Test
    fun aReceivedTextIsTranslatedOnRequestAndOnceTheSettingIsOnByItself() {
        signIn()
        val (name, other) = wall()
        val anchor = openChat(name)
        app.backend.peerSay(anchor, me, "hola amigo")
        assertTrue(app.until { app.shows("tv_translate") })
        app.tap("tv_translate")
        assertTrue(app.until { app.shows("tv_translate_text") })
        // The backend's translate answer shows under the text, and the translate button hides.
        assertEquals("hello friend", app.text("tv_translate_text"))
        assertFalse(app.shows("tv_translate"))
        assertTrue(app.backend.seen.contains("translate"))
        app.backend.peerSay(anchor, me, "gracias")
        assertTrue(app.until { app.shows("tv_text#1") })

        backToMain()
        // Turns on auto translation in the Me tab's settings.
        app.tap("nav_me").tap("mImageViewSetting").tap("mSwitchCompatAutoTranslation")
        backToMain()
        // nav_home brings the wall back before openChat looks for rows.
        app.tap("nav_home")
        // Reopened, the chat keeps its order and each translation under its own text.
        openChat(name)
        app.backend.peerSay(anchor, me, "hola")
        // Waits for a third translation row.
        waitFor { app.shows("tv_translate_text#2") }
        assertEquals(listOf("hola amigo", "gracias", "hola"), texts("tv_text"))
        assertEquals(listOf("hello friend", "thanks", "hello"), texts("tv_translate_text"))
        // A text translated before is answered from the cache while its row is being bound.
        backToMain()
        val otherId = openChat(other)
        // A different anchor sends the text that was translated earlier.
        app.backend.peerSay(otherId, me, "hola amigo")
        waitFor { app.shows("tv_translate_text") }
        assertEquals("hello friend", app.text("tv_translate_text"))
    }

    @Test
    fun theMessagesTabOpensTheServiceChatAndItsFollowingTabListsTheFollowedAnchors() {
        signIn()
        val names = wall().take(2)
        val ids = names.map { n -> app.backend.state.anchors.values.first { it.get("nickname").asString == n }.get("userId").asString }
        synchronized(app.backend.state) { app.backend.state.friends(me).addAll(ids) }
        app.tap("nav_message")
        app.tap("cl_customer_service")
        waitFor { app.top() is ChatActivity && app.text("mTextViewTitle") == "Customer Service" }
        // The service chat's target is id 90001, and it has no video call button.
        assertEquals("90001", app.top()!!.intent.getStringExtra("targetId"))
        assertFalse(app.shows("iv_video_call"))
        backToMain()
        // Finds the Following tab by its text, the same way the Calls tab is found in CallOutTest.
        app.tap("tab#" + (0..20).first { app.text("tab#$it") == "Following" })
        waitFor { texts("tv_name") == names }
        // Climbs from the first name to its SmartRefreshLayout and triggers a load-more.
        generateSequence(app.find("tv_name#0")) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>().first().autoLoadMore()
        app.settle(1500)
        assertTrue(app.until { ShadowToast.getTextOfLatestToast() == "No more data" })
        // Both followed anchors remain, in the same order, after the empty load.
        assertEquals(names, texts("tv_name"))
        app.tap("tv_name#1")
        assertTrue(app.until { app.top() is AnchorInfoActivity })
        assertEquals(ids[1], app.top()!!.intent.getStringExtra("userId"))
        // The tapped row opens that anchor's profile with _callSource 604.
        assertEquals(604, app.top()!!.intent.getIntExtra("_callSource", 0))
    }

    @Test
    fun anAnchorsRechargeLinkOpensTheRechargePageWithHerGoods() {
        signIn()
        val name = wall()[0]
        val anchor = openChat(name)
        // The invite peer action has the anchor send a recharge link with this text.
        app.backend.peer("invite", listOf(anchor, "My offer for you"))
        waitFor { app.shows("tv_text#0") && app.text("tv_text#0") == "My offer for you" }
        app.tap("tv_text#0")
        waitFor { app.top() is ConsumptionActivity }
        val intent = app.top()!!.intent
        assertEquals("recharge_link", intent.getStringExtra("entry"))
        // The recharge page carries the inviting anchor's nickname as guideNickname.
        assertEquals(name, intent.getStringExtra("guideNickname"))
        assertTrue(app.backend.seen.containsAll(listOf("checkInvitation", "getAnchorGoodsList")))
        // At least one goods row shows.
        assertTrue(app.until { app.shows("rl_ordinary#0") })
    }
}
