package floatwindow

import android.view.ViewGroup

/** Removes the floating view from wherever it is attached and forgets it. */
class FloatingDetachTask(private val controller: FloatingWindowController) : Runnable {
    override fun run() {
        val view = controller.floatingView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        controller.floatingView = null
    }
}
