/*
 * Finds the first activity in the list kept by ActivityUtils whose local class name starts with
 * the vip.weixiang prefix and is neither finishing nor destroyed. It also holds two nullable
 * references on a lazily created shared instance.
 */
package app.billing

import android.app.Activity
import dialog.CallSession
import dialog.MessageNotifier

class ActivityStack {
    @JvmField var presenter: CallSession? = null
    @JvmField var navigator: MessageNotifier? = null

    companion object {
        fun getTopActivity(): Activity? {
            val activityList = com.blankj.utilcode.util.ActivityUtils.getActivityList()
            if (!activityList.isEmpty()) {
                // First live activity of this app in the tracked list
                for (index in 0..activityList.lastIndex) {
                    val ac = activityList[index]
                    val localClassName = ac.localClassName
                    if (localClassName.startsWith("vip.weixiang") && !ac.isFinishing && !ac.isDestroyed) {
                        return ac
                    }
                }
            }
            // Reached when the list is empty or when every entry is foreign, finishing or
            // destroyed.
            return null
        }

        /**
         * A Lazy, so the ActivityStack is created on the first read of instance.value.
         */
        val instance = lazy { ActivityStack() }
    }
}
