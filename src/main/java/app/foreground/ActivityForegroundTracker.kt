/*
 * Reports when the app moves between foreground and background by counting activities between
 * onStart and onStop. The listener hears about the change from 0 to 1 and from 1 to 0. Counting
 * only happens once lifecycleCallbacks is registered with the Application, and the listener can be
 * null or replaced at any time.
 */
package app.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityForegroundTracker {
    val lifecycleCallbacks = LifecycleCallbacks()
    var listener: ForegroundListener? = null

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) {
                // Moving to another activity usually starts the new one before the old one stops,
                // so the count stays above zero and no change is reported.
                listener?.onForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                // Only the last stop brings the count back to zero.
                listener?.onBackground()
            }
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }
}
