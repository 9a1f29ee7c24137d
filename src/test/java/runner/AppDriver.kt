package runner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendStub
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity
import vip.weixiang.ui.startup.StartupActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Does the host's part for a run of the app, as a user would meet it: starts the app from its
 * launcher with the backend stand-in up, follows the activities it starts, delivers a user's
 * actions and reads what the top window (activity, dialog or popup) shows.
 */
class AppDriver {
    val backend: BackendStub = BackendStub.launch().also { app.ui.base.ApiServiceFactory.baseUrl = it.baseUrl }
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        // Each test has its own Application and database: the signed-in user and the database session an earlier test left go.
        app.billing.UserManager.Holder.INSTANCE.user = null
        app.billing.DataModule.Holder.INSTANCE.dataService = null
    }

    /** The user opens the app from the launcher. */
    fun launch(): AppDriver {
        // Each test has its own Application; the utility library keeps the first one it met and checks started activities against it.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        stack.add(Robolectric.buildActivity(StartupActivity::class.java, intent).setup())
        settle(300)
        return this
    }

    /** The user closes the app and opens it again from the launcher; its data stays. */
    fun restart(): AppDriver {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        return launch()
    }

    /** Lets time pass: the app's timers on the main looper and its network calls on other threads. */
    fun settle(ms: Long): AppDriver {
        var left = ms
        do {
            val step = minOf(left, 100)
            Thread.sleep(minOf(step, 20))
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            follow()
            left -= step
        } while (left > 0)
        return this
    }

    /** Waits (up to [ms]) until [done] holds; a view it reads that isn't shown yet counts as not yet. */
    fun until(ms: Long = 5000, done: () -> Boolean): Boolean {
        val holds = { try { done() } catch (e: IllegalStateException) { false } }
        var left = ms
        while (left > 0) {
            if (holds()) return true
            settle(100)
            left -= 100
        }
        // On a slow machine the app's network calls may still be on their way: wait for them in real time too, the clock held.
        val end = System.currentTimeMillis() + 2 * ms
        while (System.currentTimeMillis() < end) {
            if (holds()) return true
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            follow()
        }
        return holds()
    }

    /** Starts the activities the app asked for and drops the ones it finished. */
    private fun follow() {
        while (true) {
            val top = stack.lastOrNull()?.get() ?: return
            val next = shadowOf(top.application).nextStartedActivity ?: shadowOf(top).nextStartedActivity
            if (next != null && next.component != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                stack.last().pause()
                // The new window gets the focus, as on a device (ChatActivity lays out its buttons then).
                stack.add(Robolectric.buildActivity(cls, next).setup().windowFocusChanged(true))
                continue
            }
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isEmpty()) return
            val wasTop = stack.last()
            for (c in finished) {
                c.pause().stop().destroy()
                stack.remove(c)
            }
            // Only an activity uncovered by the finish resumes (one beneath the top stays as it is).
            if (stack.lastOrNull() !== wasTop) stack.lastOrNull()?.resume()
        }
    }

    /** The user sends the app to the background and comes back [ms] later. */
    fun awayFor(ms: Long): AppDriver = also { stack.last().pause().stop(); Thread.sleep(ms); settle(ms); stack.last().restart().resume() }

    /** The user turns the device: the top activity is made again from its saved state. */
    fun rotate(): AppDriver = also { stack.last().recreate(); settle(300) }

    fun top(): Activity? = stack.lastOrNull()?.get()

    fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The top window: a popup, a dialog or the top activity, with its root view. */
    fun topRoot(): Pair<String, View>? {
        popup()?.takeIf { it.isFocusable }?.let { return "popup" to it.contentView }
        topDialog()?.let { d -> return "dialog ${d.javaClass.name}" to d.window!!.decorView }
        return top()?.let { "activity ${it.javaClass.name}" to it.window.decorView }
    }

    /** The showing popup of the top activity (one of another activity stays behind it). */
    private fun popup() = top()?.let { shadowOf(it.application).latestPopupWindow }?.takeIf { p -> p.isShowing && ((p.contentView.context as? Activity)?.let { it == top() } ?: true) }

    /** A popup that takes no focus (a bubble): touches outside it reach the window beneath, which stays the top window. */
    private fun bubble(): View? = popup()?.takeIf { !it.isFocusable && topDialog() == null }?.contentView

    /** The [n]-th visible view with the id [name] in the top window (`name#n`). */
    fun find(spec: String): View {
        val name = spec.substringBefore('#')
        val n = spec.substringAfter('#', "0").toInt()
        val root = topRoot()?.second ?: error("no window")
        val id = root.resources.getIdentifier(name, "id", root.context.packageName)
        val hits = ArrayList<View>()
        for (r in listOfNotNull(root, bubble())) walk(r) { if (it.id == id && it.isShown) hits.add(it) }
        return hits.getOrNull(n) ?: error("no visible view $spec")
    }

    fun tap(spec: String): AppDriver = press(find(spec))

    /** A tap on the visible view showing [text] (ignoring case), else on the clickable span (a link in a text) with that text. */
    fun tapText(text: String): AppDriver {
        val root = topRoot()?.second ?: error("no window")
        val views = ArrayList<TextView>()
        for (r in listOfNotNull(root, bubble())) walk(r) { if (it is TextView && it.isShown) views.add(it) }
        views.firstOrNull { it.text.toString().trim().equals(text, true) }?.let { return press(it) }
        for (v in views) (v.text as? Spanned)?.let { s ->
            s.getSpans(0, s.length, ClickableSpan::class.java).firstOrNull { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString().trim().equals(text, true) }
                ?.let { it.onClick(v); return settle(300) }
        }
        error("no visible text \"$text\"")
    }

    /** A tap reaches the view, or (as a touch does) its nearest clickable parent, or the row of a list (AdapterView) it is in. */
    private fun press(v: View): AppDriver = also {
        val hit = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: v
        (hit.parent as? AdapterView<*>)?.let { l -> l.getPositionForView(hit).let { l.performItemClick(hit, it, l.getItemIdAtPosition(it)) } } ?: hit.performClick()
        settle(300)
    }

    /** The user allows the permissions the top activity last asked for (the system dialog's "Allow"). */
    fun allow(): AppDriver = also {
        val act = top() ?: error("no window")
        val req = shadowOf(act).lastRequestedPermission ?: error("no permission asked")
        shadowOf(act.application).grantPermissions(*req.requestedPermissions)
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        settle(300)
    }

    fun type(spec: String, text: String): AppDriver = also { (find(spec) as EditText).setText(text); settle(100) }

    /** The back key: a dialog takes it, else the top activity as a key press (its onKeyDown may keep it). */
    fun back(): AppDriver = also {
        topDialog()?.onBackPressed() ?: top()?.let { a -> for (act in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) a.dispatchKeyEvent(KeyEvent(act, KeyEvent.KEYCODE_BACK)) }
        settle(300)
    }

    /** The user swipes the list (or scroll view) [spec] on by its own height. */
    fun scroll(spec: String): AppDriver = also { find(spec).let { it.scrollBy(0, it.height) }; settle(300) }

    fun text(spec: String): String = (find(spec) as TextView).text.toString()

    fun shows(spec: String): Boolean = try { find(spec); true } catch (e: IllegalStateException) { false }

    private fun walk(v: View, visit: (View) -> Unit) {
        visit(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), visit)
    }

    /** What the top window shows: its class, and each visible view's id name and text (and each text of a view with no id). */
    fun screen(): String {
        val (what, root) = topRoot() ?: return "(no window)"
        val out = StringBuilder("[$what]\n")
        for (r in listOfNotNull(root, bubble())) walk(r) {
            if (!it.isShown) return@walk
            val text = (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotEmpty() }
            // A text view with no id of the app's shows as "-" and its text (tap it by the text).
            val name = (if (it.id == View.NO_ID) null else try { it.resources.getResourceEntryName(it.id).takeIf { _ -> it.resources.getResourcePackageName(it.id) != "android" } } catch (e: Exception) { null }) ?: if (text != null) "-" else return@walk
            out.append("  $name ${it.javaClass.simpleName}").append(text?.let { t -> " \"$t\"" } ?: "").append('\n')
        }
        return out.toString()
    }

    fun shot(file: File) {
        val root = topRoot()?.second ?: return
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A new user signs in, skips the profile and closes the offers; then, if [coins], buys the 600+60 pack on Google Play. Returns the user's id. */
    fun signIn(coins: Boolean = false): String {
        launch().settle(2500).tap("mFrameLayoutLogin")
        if (shows("tv_agree")) tap("tv_agree")
        settle(2000).tap("mTextViewSkip").settle(3000)
        closeOffers()
        if (coins) {
            BillingClient.setTestPurchasesAllowed(true)
            tap("mImageViewRecharge").settle(1000).tap("rl_ordinary#1").tap("tv_pay")
            check(until(5000) { BaseApplication.coinBalance == 660 }) { "the pack was not bought" }
            closeOffers()
        }
        return backend.state.users.keys.last()
    }

    /** A new user signs in and skips the profile; each offer dialog the main screen opens with (given up to 3 s to show) is closed. */
    fun signInPastOffers() {
        app.billing.UserManager.Holder.INSTANCE.clear()
        launch()
        until { shows("mFrameLayoutLogin") }
        tap("mFrameLayoutLogin")
        // The terms are asked for once an install (the prefs outlive a test in this process).
        if (shows("tv_agree")) tap("tv_agree")
        until { shows("mTextViewSkip") }
        tap("mTextViewSkip")
        for (i in 0 until 4) {
            if (!until(3000) { shows("iv_cancel") || shows("iv_close") }) break
            tap(if (shows("iv_cancel")) "iv_cancel" else "iv_close")
        }
    }

    /** A new user signs up as [name], filling the profile form, with offers off; the subscription offer the main screen still opens is closed. Returns the user's id. */
    fun signUp(name: String): String {
        backend.state.offersOn = false
        launch().settle(2100)
        tap("mFrameLayoutLogin")
        if (shows("tv_agree")) tap("tv_agree")
        check(until { top() is PerfectInfoActivity }) { screen() }
        type("et_input#0", name)
        tap("mItemCommonListViewCountry").tap("linear_flag_holder#2").tap("mTextViewNext")
        settle(3000)
        check(until { if (shows("iv_cancel")) tap("iv_cancel"); top() is MainAct && shows("nav_me") }) { screen() }
        return app.billing.UserManager.Holder.INSTANCE.getUserId2()
    }

    /** The user closes the dialogs (and a recharge page) that open over the main screen. */
    fun closeOffers() {
        settle(500)
        repeat(5) {
            if (topDialog() != null) if (shows("iv_close")) tap("iv_close") else if (shows("iv_cancel")) tap("iv_cancel") else back()
            else if (top() is ConsumptionActivity) back()
        }
    }

    /** The newest call as the backend stand-in keeps it (a copy). */
    fun lastCall() = synchronized(backend.state) { backend.state.calls.values.last().deepCopy() }

    fun stop() {
        BillingClient.setTestPurchasesAllowed(false)
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        backend.stop()
        // The next test's app starts as a new process would: not in a call.
        BaseApplication.inCall = false
    }
}
