/*
 * Observes video chat LiveData, and mode sets how the value is handled: 0 is a rear camera config,
 * 1 is a camera switch flag, 2 is the peer's user detail, 4 is a follow result and 5 is a report
 * result. Mode 3 and any other mode end the call. Modes 0 to 2 ignore null values; the rest act
 * without reading the value.
 */
package videochat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import util.AppPrefs
import org.greenrobot.eventbus.EventBus
import app.ui.binding.ImageLoader
import vip.weixiang.bean.event.GetAllFriendsListEvent
import vip.weixiang.bean.repo.RearCameraConfig
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.videoChat.VideoChatActivity

class VideoChatObserver(private val mode: Int, private val activity: VideoChatActivity) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                val rearCameraConfig: RearCameraConfig? = o as RearCameraConfig?
                if (rearCameraConfig != null) {
                    activity.rearCameraConfig = rearCameraConfig
                    activity.findViewById<View>(R.id.mImageViewCamera).visibility = View.VISIBLE
                    // The dot beside the camera button stays shown until the first_switch_camera
                    // preference is false. It defaults to shown when nothing is stored.
                    val isFirstSwitchCamera = AppPrefs.getBoolean("first_switch_camera", true)
                    activity.findViewById<TextView>(R.id.mTextViewDot).visibility = if (isFirstSwitchCamera) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                val swCamera = o as Boolean?
                if (swCamera != null && swCamera) {
                    // After switching, the rear camera config is requested again into
                    // rearCameraConfigResult.
                    activity.rtcEngine?.switchCamera()
                    val viewModel = activity.viewModel
                    viewModel.request({ viewModel.rearCameraConfig() }, viewModel.rearCameraConfigResult)
                }
            }
            2 -> {
                val detail = o as UserDetail?
                if (detail != null) {
                    // The full avatar is kept as the broadcaster avatar and the thumbnail as the
                    // peer avatar. Nickname and unit price are also stored on the activity.
                    activity.broadcasterAvatar = detail.avatarUrl
                    activity.peerAvatar = detail.avatarThumbUrl
                    activity.nickName = detail.nickname
                    activity.videoPrice = detail.unitPrice
                    ImageLoader.loadPortrait(activity.broadcasterAvatar, activity.findViewById<CircleImageView>(R.id.mCircleImageViewPortrait))
                    activity.findViewById<TextView>(R.id.mTextViewNickName).text = activity.nickName
                    activity.findViewById<TextView>(R.id.mTextViewLocation).text = detail.country
                    // The like button is hidden once the user is already a friend.
                    activity.findViewById<View>(R.id.mImageViewLike).visibility =  if (detail.isFriend) View.GONE else View.VISIBLE
                    val mTextViewAge = activity.findViewById<TextView>(R.id.mTextViewAge)
                    // Gender 1 gets the boy background and the selected state; any other value
                    // uses the girl background.
                    mTextViewAge.setBackgroundResource(if (detail.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg)
                    mTextViewAge.visibility = View.VISIBLE
                    mTextViewAge.isSelected = detail.gender == 1
                    mTextViewAge.text = detail.age.toString()
                }
            }
            4 -> {
                activity.showToastByResId(R.string.follow_successfully)
                activity.findViewById<ImageView>(R.id.mImageViewLike).visibility = View.GONE
                // Posts GetAllFriendsListEvent on the default EventBus so subscribers learn the
                // friend list changed after the follow.
                EventBus.getDefault().post(GetAllFriendsListEvent())
            }
            5 -> activity.showToastByResId(R.string.report_successfully)
            3
                -> activity.onCallEnd()
            else
                -> activity.onCallEnd()
        }
    }
}
