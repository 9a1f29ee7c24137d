/*
 * Updates the outgoing-call screen from LiveData values, with the constructor's kind fixing which
 * type onChanged expects: 0 a UserDetail for the price prompt, 1 a UserAndAvatar for the callee's
 * profile, 2 a CreateChannelResult, 3 an error message, and any other kind an end-of-call signal.
 * Kinds 1 and 2 also fill the shared call log from CallLogUploaderHolder, skipping it when that
 * log is null. Kind 1 stores nickName on the activity, and the end-of-call branch later reads it.
 * Kinds 2 and 3 each upload a call_resp chat log through the activity's view model.
 */
package callout

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.Observer
import app.billing.CallLogUploader.CallLogUploaderHolder
import app.billing.ConfigManager
import app.billing.UserManager
import app.callin.HtmlCompat
import app.ui.binding.ImageLoader
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.math.RoundingMode
import java.text.DecimalFormat
import vip.weixiang.bean.event.CallTimeOutEvent
import vip.weixiang.bean.repo.CreateChannelResult
import vip.weixiang.bean.repo.UserAndAvatar
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.VideoChatLogReq
import vip.weixiang.ui.callOut.CallOutActivity

// One observer class for all of CallOutActivity's LiveData; kind selects which value it handles
class CallOutObserver(
    val activity: CallOutActivity,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // The cast must match kind: a value of another type throws ClassCastException,
                // while null passes the cast and is ignored.
                val detail = data as UserDetail?
                if (detail != null) {
                    (activity.findCachedView(R.id.mTextViewCoins) as TextView).visibility =
                        if (ConfigManager.Holder.INSTANCE.isReviewPackage()) 8 else 0
                    var unitPrice = detail.unitPrice
                    if (UserManager.Holder.INSTANCE.isVip()) {
                        // Members pay 90% of the unit price, rounded down
                        val format = DecimalFormat("#.##")
                        format.roundingMode = RoundingMode.FLOOR
                        // unitPrice is an Int, so this is integer arithmetic: 35 gives 3150 / 100
                        // = 31, which formats as "31" and parses back to 31.
                        val memberPrice = format.format(unitPrice * 90 / 100)
                        unitPrice = memberPrice.toInt()
                    }
                    // The price is wrapped in an HTML font tag so it renders amber between the two
                    // string resources.
                    val text = activity.getString(R.string.pay_call_prompt_prefix) + "<font color='#FFC107'> " + unitPrice +
                        " </font>" + activity.getString(R.string.unit_call)
                    (activity.findCachedView(R.id.mTextViewCoins) as TextView).text =
                        if (Build.VERSION.SDK_INT >= 24) HtmlCompat.fromHtml(text) else Html.fromHtml(text)
                }
            }
            1 -> {
                val avatar = data as UserAndAvatar?
                if (avatar != null) {
                    val portraitView = activity.findCachedView(R.id.mCircleImageViewPortrait) as CircleImageView
                    ImageLoader.loadPortrait(avatar.avatarUrl, portraitView)
                    // Kept on the activity because the end-of-call branch puts it into the timeout
                    // event.
                    activity.nickName = avatar.nickname
                    (activity.findCachedView(R.id.mTextViewNickName) as TextView).text = activity.nickName
                    val ageView = activity.findCachedView(R.id.mTextViewAge) as TextView
                    ageView.setBackgroundResource(
                        if (avatar.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg
                    )
                    ageView.visibility = 0
                    // The selected state is true only for gender 1, matching the boy background
                    // chosen above.
                    ageView.isSelected = avatar.gender == 1
                    ageView.text = avatar.age.toString()
                    val locationView = activity.findCachedView(R.id.mTextViewLocation) as TextView
                    // The location view is hidden when country is null or empty.
                    locationView.visibility = if (avatar.country.isNullOrEmpty()) 8 else 0
                    locationView.text = avatar.country
                    // When no call log exists, the safe calls below skip these updates.
                    val callLog = CallLogUploaderHolder.INSTANCE.callLog
                    callLog?.setAvatar(avatar.avatarUrl)
                    callLog?.setNickName(avatar.nickname)
                }
            }
            2 -> {
                val result = data as CreateChannelResult?
                if (result != null) {
                    activity.createChannelResult = result
                    activity.dialTimer.start()
                    val callLog = CallLogUploaderHolder.INSTANCE.callLog
                    callLog?.setUserId(result.toUserId)
                    // The call time is the moment this result arrives, in epoch milliseconds.
                    callLog?.setCallTime(System.currentTimeMillis())
                    callLog?.setIsCallOut(true)
                    // Logs the success with the channel name and the result's toString text.
                    activity.viewModel.videoChatLogUpload(
                        VideoChatLogReq(result.channelName, "call_resp", "ok", result.toString())
                    )
                }
            }
            3 -> {
                // The message may be null, and it is uploaded with no channel name.
                val message = data as String?
                activity.viewModel.videoChatLogUpload(VideoChatLogReq(null, "call_resp", message))
                // The activity's delayed step then runs after 1000 ms with the flag set to true.
                activity.postDelayedWithFlag(1000L, true)
            }
            else -> {
                // The activity is finished first. A timeout event follows only when hangUpReason
                // is 4, carrying userId and the nickName that kind 1 set.
                activity.finishActivity(null, true)
                if (activity.hangUpReason == 4) {
                    val event = CallTimeOutEvent()
                    event.setBroadcasterId(activity.userId)
                    event.setBroadcasterName(activity.nickName)
                    EventBus.getDefault().post(event)
                }
            }
        }
    }
}
