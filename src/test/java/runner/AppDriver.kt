package runner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendStub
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
    val backend: BackendStub = BackendStub.launch()
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** The user opens the app from the launcher. */
    fun launch(): AppDriver {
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

    /** Waits (up to [ms]) until [done] holds. */
    fun until(ms: Long = 5000, done: () -> Boolean): Boolean {
        var left = ms
        while (left > 0) {
            if (done()) return true
            settle(100)
            left -= 100
        }
        return done()
    }

    /** Starts the activities the app asked for and drops the ones it finished. */
    private fun follow() {
        while (true) {
            val top = stack.lastOrNull()?.get() ?: return
            val next = shadowOf(top.application).nextStartedActivity ?: shadowOf(top).nextStartedActivity
            if (next != null && next.component != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                stack.last().pause()
                stack.add(Robolectric.buildActivity(cls, next).setup())
                continue
            }
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isEmpty()) return
            for (c in finished) {
                c.pause().stop().destroy()
                stack.remove(c)
            }
            stack.lastOrNull()?.resume()
        }
    }

    fun top(): Activity? = stack.lastOrNull()?.get()

    fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The top window: a popup, a dialog or the top activity, with its root view. */
    fun topRoot(): Pair<String, View>? {
        top()?.let { shadowOf(it.application).latestPopupWindow }?.takeIf { it.isShowing }?.let { return "popup" to it.contentView }
        topDialog()?.let { d -> return "dialog ${d.javaClass.name}" to d.window!!.decorView }
        return top()?.let { "activity ${it.javaClass.name}" to it.window.decorView }
    }

    /** The [n]-th visible view with the id [name] in the top window (`name#n`). */
    fun find(spec: String): View {
        val name = spec.substringBefore('#')
        val n = spec.substringAfter('#', "0").toInt()
        val root = topRoot()?.second ?: error("no window")
        val id = root.resources.getIdentifier(name, "id", root.context.packageName)
        val hits = ArrayList<View>()
        walk(root) { if (it.id == id && it.isShown) hits.add(it) }
        return hits.getOrNull(n) ?: error("no visible view $spec")
    }

    fun tap(spec: String): AppDriver = also { find(spec).performClick(); settle(300) }

    fun type(spec: String, text: String): AppDriver = also { (find(spec) as EditText).setText(text); settle(100) }

    fun back(): AppDriver = also { (topDialog()?.onBackPressed() ?: top()?.onBackPressed()); settle(300) }

    fun text(spec: String): String = (find(spec) as TextView).text.toString()

    fun shows(spec: String): Boolean = try { find(spec); true } catch (e: IllegalStateException) { false }

    private fun walk(v: View, visit: (View) -> Unit) {
        visit(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), visit)
    }

    /** What the top window shows: its class, and each visible view's id name and text. */
    fun screen(): String {
        val (what, root) = topRoot() ?: return "(no window)"
        val out = StringBuilder("[$what]\n")
        walk(root) {
            if (!it.isShown || it.id == View.NO_ID || it.resources.getResourcePackageName(it.id) == "android") return@walk
            val name = try { it.resources.getResourceEntryName(it.id) } catch (e: Exception) { return@walk }
            val text = (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotEmpty() }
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

    fun stop() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        backend.stop()
    }
}
