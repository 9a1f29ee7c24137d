package floatwindow

import android.app.Activity
import android.widget.FrameLayout
import com.zj.easyfloat.floatingview.FloatingMagnetView
import java.lang.ref.WeakReference

/** Holds the one in-app floating view (EasyFloat style) and the page container it is attached to. */
class FloatingWindowController {
    var floatingView: FloatingMagnetView? = null
    var parentRef: WeakReference<FrameLayout?>? = null

    val magnetView: FloatingMagnetView? get() = floatingView

    /** Takes the floating view off [activity]'s content container. */
    fun detach(activity: Activity) {
        val container = activity.window?.decorView?.findViewById<FrameLayout?>(android.R.id.content)
        val view = floatingView
        if (view != null && container != null && view.parent === container) {
            container.removeView(view)
        }
        if (parentRef?.get() === container) parentRef = null
    }

    companion object {
        private val instance = FloatingWindowController()

        @JvmStatic
        fun getInstance() = instance
    }
}
