package app.media.playback

import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.innerchat.android.R.id as ViewIds
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import vip.weixiang.ui.videoChat.VideoChatActivity

/**
 * onFocusChange must be a VideoChatActivity and value is the remote user id. (The merged ExoPlayer
 * audio-focus branch, methodIndex 0, is left out: ExoPlayer's internal classes aren't served.)
 */
class DeferredActionRunnable(
    val value: Int,
    val methodIndex: Int,
    val onFocusChange: Any
) : Runnable {
    override fun run() {
        when (methodIndex) {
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
