package vip.weixiang.ui.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import anchorpage.AnchorHomeFragment
import app.billing.UserManager
import app.user.UserFragment
import app.vallaria.VallaRiaFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.innerchat.android.R
import cyritec.ImFragment
import io.rong.imlib.RongIMClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runner.AppDriver
import stub.backend.MainHandlers
import vip.weixiang.bean.repo.User
import vip.weixiang.ui.login.LoginActivity
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

@RunWith(RobolectricTestRunner::class)
class MainActTest {
    private val app = AppDriver()
    private val state get() = app.backend.state

    @After
    fun stop() = app.stop()

    /** A user saved as the app saves one after sign-in (UserManager over greenDAO), known to the server. */
    private fun savedUser(nickname: String = "Tom", imToken: String? = null): String {
        val u = synchronized(state) { state.signIn("device", "main-test").apply { addProperty("nickname", nickname) } }
        UserManager.Holder.INSTANCE.saveUser(Gson().fromJson(u, User::class.java).also { if (imToken != null) it.rongcloudToken = imToken })
        return u.get("userId").asString
    }

    /** From the launcher (or a restart) to MainAct, closing the offers shown at start as the user does. */
    private fun toMainScreen(restart: Boolean = false): MainAct {
        app.backend.seen.clear()
        if (restart) app.restart() else app.launch()
        // Up to the first run of the minute timers (offers, presented coins, heartbeat), whose answers may queue dialogs.
        assertTrue(app.until(30000) { app.backend.seen.contains("reportEvent") })
        app.settle(1000)
        repeat(4) { if (app.topDialog() != null) app.tap(if (app.shows("iv_cancel")) "iv_cancel" else "iv_close") }
        return app.top() as MainAct
    }

    @Test
    fun aSavedUserStartsOnTheMainScreenAndItsTabsOpenTheirPages() {
        savedUser()
        val main = toMainScreen()
        assertTrue(app.backend.seen.containsAll(listOf("getConfigStrategy", "getUserDetailById")))
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager)
        val pages = listOf("nav_message" to ImFragment::class.java, "nav_flash_chat" to VallaRiaFragment::class.java,
            "nav_me" to UserFragment::class.java, "nav_home" to AnchorHomeFragment::class.java)
        for ((tab, page) in pages) {
            app.tap(tab)
            val shown = main.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
            assertEquals(page, shown.javaClass)
            assertTrue(shown.isResumed)
        }
        // Back sends the app to the home screen: MainAct stays.
        app.back()
        assertSame(main, app.top())
        assertFalse(main.isFinishing)
    }

    @Test
    fun theStartUpWorkReachesTheBackendAndItsAnswersTheScreen() {
        val id = savedUser()
        val main = toMainScreen()
        val seen = app.backend.seen
        assertEquals(emptyList<String>(), listOf("getAppConfig", "getUserCoins", "getPayChannels", "getSubscriptions", "getGoodsList",
            "getOnlineUserIds", "switchMode", "getStrongGuide", "getLastSpecialOffers", "getPromotion", "sendAppsFlyerEvent") - seen.toSet())
        synchronized(state) {
            assertEquals(0, state.user(id).get("mode").asInt)
            assertTrue(state.user(id).has("appsFlyer"))
        }
        // The offers the server makes a new user show as the promotion and discount banners.
        assertTrue(main.findViewById<View>(R.id.mFrameLayoutPromotion).isShown && main.findViewById<View>(R.id.mLinearLayoutDiscount).isShown)
        assertEquals(id, RongIMClient.getInstance().currentUserId)
        // A command the server pushes on the socket reaches MainAct: a paid order refreshes the pay channels.
        assertTrue(app.until(5000) { app.backend.sockets!!.isConnected(id) })
        synchronized(state) { MainHandlers.push(state, id, "rechargeOrderStatus", JsonObject().apply { addProperty("status", 1) }) }
        assertTrue(app.until(3000) { seen.count { it == "getPayChannels" } == 2 })
    }

    @Test
    fun reviewModeAndTheFlashChatSwitchHideWhatTheCodeSays() {
        savedUser()
        val strategy = synchronized(state) { state.seed.getAsJsonObject("strategy").apply { addProperty("isReviewPkg", true) } }
        toMainScreen()
        assertFalse(app.shows("nav_flash_chat"))
        assertFalse(app.backend.seen.contains("getStrongGuide"))
        app.tap("nav_me").tap("nav_home")
        assertFalse(app.shows("mImageViewRecharge"))
        // Out of review with the flash-chat switch off: the recharge button is back, the flash-chat tab is not.
        synchronized(state) {
            strategy.addProperty("isReviewPkg", false)
            strategy.getAsJsonObject("vallaRiaConfig").addProperty("isSwitch", false)
        }
        toMainScreen(restart = true)
        assertTrue(app.shows("mImageViewRecharge") && app.shows("nav_me"))
        assertFalse(app.shows("nav_flash_chat"))
    }

    @Test
    fun anImTokenErrorFetchesANewTokenAndConnectsWithIt() {
        val id = savedUser(imToken = "stale")
        toMainScreen()
        val seen = app.backend.seen.toList()
        assertTrue(seen.indexOf("im/connect") in 0 until seen.indexOf("getStringSetting"))
        assertTrue(seen.lastIndexOf("im/connect") > seen.indexOf("getStringSetting"))
        assertEquals(id, RongIMClient.getInstance().currentUserId)
    }

    @Test
    fun theStartSendsAnIncompleteProfileToPerfectInfoAndAStaleSignInToLogin() {
        savedUser(nickname = "")
        app.launch()
        assertTrue(app.until(5000) { app.top() is PerfectInfoActivity })
        synchronized(state) { state.tokens.clear() }
        app.restart()
        assertTrue(app.until(5000) { app.top() is LoginActivity })
    }
}
