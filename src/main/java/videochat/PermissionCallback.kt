/*
 * Reacts to the call decision. Picking up sets up the RTC engine for video, attaches a local
 * preview, joins the channel and then logs the choice. Hanging up logs a refusal and ends the
 * call. The engine must exist before the local view is bound and the channel joined.
 */
package videochat

import android.util.Log
import android.widget.FrameLayout
import callevents.CallStateListener
import com.innerchat.android.R
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import app.billing.UserManager
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.ui.videoChat.VideoChatActivity

class PermissionCallback(private val activity: VideoChatActivity) : CallStateListener {
    override fun onPickUp() {
        //3、创建rtcEngine
        try {
            // An exception here is logged and ends the call. Every later engine call uses ?. and is
            // skipped while rtcEngine is null.
            activity.rtcEngine = RtcEngine.create(activity.baseContext, "YOUR_AGORA_APP_ID", activity.rtcEventHandler)
        } catch (e: Exception) {
            Log.e("PermissionCallback", "RtcEngine create failed", e)
            activity.hangUp()
            return
        }
        activity.rtcEngine?.enableVideo()
        // Encodes local video at 640x360 and 15 fps with standard bitrate, locked to portrait.
        activity.rtcEngine?.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
        )
        activity.rtcEngine?.enableDualStreamMode(true)
        activity.rtcEngine?.setRemoteSubscribeFallbackOption(1)
        //4、添加本地渲染View
        val localFl = activity.findViewById<FrameLayout>(R.id.local_video_view_container)
        val localSurfaceView = RtcEngine.CreateRendererView(activity.baseContext)
        // Places the preview surface above other SurfaceViews in the window.
        localSurfaceView.setZOrderMediaOverlay(true)
        localFl.addView(localSurfaceView)
        //5、设置本地渲染View
        activity.rtcEngine?.setupLocalVideo(VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        //8、加入房间
        val userManager = UserManager.Holder.INSTANCE
        val mUserId = userManager.userId
        // Joins with the activity's token and channel name, using the signed-in user's id as the
        // account.
        activity.rtcEngine?.joinChannelWithUserAccount(activity.rtcToken, activity.channelName, mUserId)
        activity.viewModel.uploadVideoChatLog(VideoChatLogReq(channelName = activity.channelName, action = "permission_result", ext = "press"))
    }

    override fun onHangUp() {
        activity.viewModel.uploadVideoChatLog(VideoChatLogReq(channelName = activity.channelName, action = "permission_result", ext = "refuse"))
        activity.hangUp()
    }
}
