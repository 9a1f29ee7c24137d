package app.media.playback

import android.media.AudioManager
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.AudioFocusManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Log
import com.innerchat.android.R.id as ViewIds
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import vip.weixiang.ui.videoChat.VideoChatActivity

/**
 * With methodIndex 0, onFocusChange must be an AudioFocusListener and value is an audio focus
 * change. With any other index, it must be a VideoChatActivity and value is the remote user id.
 */
class DeferredActionRunnable(
    val value: Int,
    val methodIndex: Int,
    val onFocusChange: Any
) : Runnable {
    override fun run() {
        when (methodIndex) {
            0 -> {
                when (value) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        val manager = (onFocusChange as AudioFocusManager.AudioFocusListener).`this$0`
                        manager.c(1)
                        manager.c?.let {
                            it.executePlayerCommand(1)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // Command -1 is sent before a() runs.
                        val manager = (onFocusChange as AudioFocusManager.AudioFocusListener).`this$0`
                        manager.c?.let {
                            it.executePlayerCommand(-1)
                        }
                        manager.a()
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        val manager = (onFocusChange as AudioFocusManager.AudioFocusListener).`this$0`
                        // Only a can-duck loss for non-speech content, or with no d, takes c(3). A
                        // plain transient loss, or a can-duck loss for speech, sends command 0 and
                        // then c(2).
                        if (value != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT &&
                            (manager.d == null || manager.d!!.contentType != C.CONTENT_TYPE_SPEECH)
                        ) {
                            manager.c(3)
                        } else {
                            manager.c?.let {
                                it.executePlayerCommand(0)
                            }
                            manager.c(2)
                        }
                    }
                    else -> {
                        // Unknown values are only logged and player state is left unchanged.
                        Log.w("AudioFocusManager", "Unknown focus change type: $value")
                    }
                }
            }
            else -> {
                (onFocusChange as VideoChatActivity).apply {
                    // 在容器中添加远端用户的视频画面
                    val container: ViewGroup = findViewById<FrameLayout>(ViewIds.remote_video_view_container)
                    // Each run adds another renderer view to the container, and value is passed as
                    // the remote uid.
                    val surfaceView: SurfaceView = RtcEngine.CreateRendererView(baseContext)
                    container.addView(surfaceView)
                    rtcEngine?.setupRemoteVideo(VideoCanvas(surfaceView, 1, value))
                }
            }
        }
    }
}
