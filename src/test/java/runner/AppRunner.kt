package runner

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start (README, tools/start.sh): runs the app from its launcher with the backend stand-in up,
 * plays the user's actions read from the file named by -Drunner.script (one a line) and prints the
 * top window after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun run() {
        val app = AppDriver()
        app.launch()
        print(app.screen())
        val script = System.getProperty("runner.script")?.let { File(it).readLines() } ?: emptyList()
        for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                when (words[0]) {
                    // `tap "Two words"` taps by the text shown: the quoted rest of the line is one argument.
                    "tap" -> line.substringAfter(' ').trim().let { if (it.startsWith('"')) app.tapText(it.trim('"')) else app.tap(it) }
                    "type" -> app.type(words[1], words.getOrElse(2) { "" })
                    "back" -> app.back()
                    "scroll" -> app.scroll(words[1])
                    "allow" -> app.allow()
                    "wait" -> app.settle(words[1].toLong())
                    "restart" -> app.restart()
                    "screen" -> {}
                    "shot" -> File(words[1]).also { app.shot(it); println("saved ${it.absolutePath}") }
                    "peer" -> println(app.backend.peer(words[1], words.getOrElse(2) { "" }.split(' ').filter { it.isNotEmpty() }))
                    else -> println("! unknown action ${words[0]}")
                }
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            app.settle(300)
            print(app.screen())
        }
        app.stop()
    }
}
