/*
 * When a telephone call is picked up, stamps the current call log as connected with its pickup
 * time. It then opens VideoChatActivity with the caller's id, channel name and RTC token.
 */
package app.main

import android.content.Intent
import app.billing.CallLogUploader
import app.ui.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.event.TelephoneMessagePickUpEvent
import vip.weixiang.ui.videoChat.VideoChatActivity

/**
 * telephone接通 - 进入视频通话
 */
class TelephonePickUpCallback(private val event: TelephoneMessagePickUpEvent) :
    BaseViewModel.ResponseCallback<Any> {
    override fun onSuccess(data: Any) {
        // If callLog is null, only the activity launch happens.
        CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.apply {
            pickUpTime = System.currentTimeMillis()
            // 标记为已接通
            callStatus = 2
        }
        // Uses the application context, so no activity reference is needed; !! throws if instance
        // is unset.
        val context = BaseApplication.instance!!
        val intent = Intent(context, VideoChatActivity::class.java)
        // Extras are keyed by plain strings, so these keys must equal the ones VideoChatActivity
        // reads.
        intent.putExtra("userId", event.fromUserId)
        intent.putExtra("channelName", event.channelName)
        intent.putExtra("rtcToken", event.rtcToken)
        intent.putExtra("isMatchCall", false)
        ActivityUtils.startActivity(intent)
    }

    override fun onError(data: BaseResponse<Any>) {

    }

    override fun onFailure() {

    }
}
