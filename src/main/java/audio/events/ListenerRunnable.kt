package audio.events

import app.ui.base.BaseActivity

// Posted work: the flag goes to a BaseActivity. (The merged ExoPlayer branch, kind 0, is left out: ExoPlayer's internal classes aren't served.)
class ListenerRunnable(private val kind: Int, private val target: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // Any kind other than 0 casts target to BaseActivity, so a target of another type
                // throws ClassCastException here.
                val activity = target as BaseActivity
                activity.finishActivity(activity, flag)
            }
        }
    }
}
