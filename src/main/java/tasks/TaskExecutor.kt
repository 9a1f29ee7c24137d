package tasks

import com.blankj.utilcode.util.ThreadUtils

/** Runs a task on the main thread (at once when already there). */
object TaskExecutor {
    @JvmStatic fun getInstance() = this
    @JvmStatic fun execute(task: Runnable) = ThreadUtils.runOnUiThread(task)
}
