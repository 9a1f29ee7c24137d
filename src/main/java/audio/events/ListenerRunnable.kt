package audio.events

import app.ui.base.BaseActivity
import com.google.android.exoplayer2.audio.AudioRendererEventListener

// Posted work: kind 0 forwards the flag to an audio event dispatcher, any other kind to a BaseActivity.
class ListenerRunnable(private val kind: Int, private val target: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AudioRendererEventListener.EventDispatcher.a(target as AudioRendererEventListener.EventDispatcher, flag)
            else -> {
                // Any kind other than 0 casts target to BaseActivity, so a target of another type
                // throws ClassCastException here.
                val activity = target as BaseActivity
                activity.finishActivity(activity, flag)
            }
        }
    }
}
