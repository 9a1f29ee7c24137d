package runner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.backend.BackendStub
import vip.weixiang.ui.startup.StartupActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part for a run of the app (README, "The start"): launches the app from its launcher with
 * the backend stand-in up, follows the activities it starts, plays the user's actions read from the
 * file named by -Drunner.script (one a line), and prints the top window after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private lateinit var backend: BackendStub

    @Test
    fun run() {
        backend = BackendStub.launch()
        launch()
        val script = System.getProperty("runner.script")?.let { File(it).readLines() } ?: emptyList()
        for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            try {
                act(line)
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle(300)
            screen()
        }
        backend.stop()
    }

    private fun act(line: String) {
        val words = line.split(Regex("\\s+"), limit = 3)
        when (words[0]) {
            "tap" -> find(words[1]).performClick()
            "type" -> (find(words[1]) as EditText).setText(words.getOrElse(2) { "" })
            "back" -> topDialog()?.onBackPressed() ?: top()?.onBackPressed()
            "wait" -> settle(words[1].toLong())
            "restart" -> {
                while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
                launch()
            }
            "screen" -> {}
            "shot" -> shot(File(words[1]))
            "peer" -> println(backend.peer(words[1], words.getOrElse(2) { "" }.split(' ').filter { it.isNotEmpty() }))
            else -> println("! unknown action ${words[0]}")
        }
    }

    private fun launch() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        stack.add(Robolectric.buildActivity(StartupActivity::class.java, intent).setup())
        settle(300)
        screen()
    }

    /** Lets time pass: the app's own timers on the main looper and its network calls on other threads. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            val step = minOf(left, 100)
            Thread.sleep(minOf(step, 20))
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            follow()
            left -= step
        } while (left > 0)
    }

    /** Starts the activities the app asked for and drops the ones it finished. */
    private fun follow() {
        while (true) {
            val top = stack.lastOrNull()?.get() ?: return
            val next = shadowOf(top.application).nextStartedActivity ?: shadowOf(top).nextStartedActivity
            if (next != null) {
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

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun topRoot(): Pair<String, View>? {
        top()?.let { shadowOf(it.application).latestPopupWindow }?.takeIf { it.isShowing }?.let { return "popup" to it.contentView }
        topDialog()?.let { d -> return "dialog ${d.javaClass.name}" to d.window!!.decorView }
        return top()?.let { "activity ${it.javaClass.name}" to it.window.decorView }
    }

    private fun find(spec: String): View {
        val name = spec.substringBefore('#')
        val n = spec.substringAfter('#', "0").toInt()
        val root = topRoot()?.second ?: error("no window")
        val id = root.resources.getIdentifier(name, "id", root.context.packageName)
        val hits = ArrayList<View>()
        walk(root) { if (it.id == id && it.isShown) hits.add(it) }
        return hits.getOrNull(n) ?: error("no visible view $spec")
    }

    private fun walk(v: View, visit: (View) -> Unit) {
        visit(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), visit)
    }

    private fun screen() {
        val (what, root) = topRoot() ?: return println("(no window)")
        println("[$what]")
        walk(root) {
            if (!it.isShown || it.id == View.NO_ID) return@walk
            val name = try { it.resources.getResourceEntryName(it.id) } catch (e: Exception) { return@walk }
            val text = (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotEmpty() }
            println("  $name ${it.javaClass.simpleName}" + (text?.let { t -> " \"$t\"" } ?: ""))
        }
    }

    private fun shot(file: File) {
        val root = topRoot()?.second ?: return
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bmp))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
