/*
 * Turns a click into one of three dialog exits by ev: 0 dismisses the holder at once, while 1 and
 * any other value schedule a different timer task after 250 ms.
 */
package dialog

import android.view.View

class ActionClickListener(val holder: EvaluationDialog, val ev: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (ev) {
            0 -> {
                holder.dismiss()
            }

            1 -> {
                holder.timer.schedule(DismissTimeoutTask(holder), 250L)
            }

            else -> {
                holder.timer.schedule(DismissCallbackTask(holder), 250L)
            }
        }
    }
}
