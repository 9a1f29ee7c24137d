/*
 * Reacts to matching-screen LiveData updates by writing into the MatchingActivity, with the
 * constructor's type choosing which handler casts and consumes the value. A created channel stores
 * the channel credentials, starts a fresh outgoing call log in the shared CallLogUploader holder
 * and may request the peer's details. Arriving user details then stop both timers, complete that
 * same log and show the peer. Config strings restart a repeating hint timer, and avatar lists
 * replace local avatar images.
 */
package app.matching

import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.dispatch.TaskRunnable
import app.foreground.MainThreadHandler
import app.billing.CallLogUploader
import app.ui.binding.ImageLoader
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.CallLog
import vip.weixiang.bean.repo.CreateChannelResult
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.matching.MatchingActivity
import java.util.Timer

class MatchingResultObserver(
    private val activity: MatchingActivity,
    private val type: Int
) : Observer<Any?> {

    /**
     * The casts are unchecked, so each instance must observe the LiveData whose value matches its
     * type; for example type 1 expects a UserDetail or null, and any type above 4 is treated as
     * the avatar list.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> handleCreateChannel(value as CreateChannelResult?)
            1 -> handleUserDetail(value as UserDetail?)
            2 -> handleConfig(value as List<String>?)
            3 -> handleRandomBroadcaster(value as UserDetail?)
            4 -> handleHangUp(value)
            else -> handleAvatarList(value as List<String>?)
        }
    }

    /**
     * 创建聊天频道结果
     */
    private fun handleCreateChannel(result: CreateChannelResult?) {
        // A null result changes nothing, so the activity keeps its previous channel name and
        // token.
        if (result != null) {
            activity.channelName = result.channelName
            activity.rtcToken = result.rtcToken

            // 检查返回的用户ID是否不为空且不为0
            result.toUserId?.let { userId ->
                if (userId != "0") {
                    activity.hasPendingMessage = true
                    val viewModel = activity.viewModel
                    viewModel.request({ viewModel.getUserInfo(userId) }, viewModel.userDetail)
                }
            }

            // 初始化通话记录
            val callLog = CallLog().apply {
                callTime = System.currentTimeMillis()
                isCallOut = true
            }
            // This replaces any previous log in the shared holder; handleUserDetail later fills
            // this same object, and if none exists its safe call skips that update.
            CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog = callLog
        }
    }

    /**
     * 用户详情
     */
    private fun handleUserDetail(user: UserDetail?) {
        if (user != null) {
            // 取消定时任务
            activity.timer?.cancel()
            
            // Both the repeating hint timer and the timeout are stopped once a peer is known, so
            // neither runs after this point.
            activity.timeoutTimer.cancel()

            // 更新通话记录
            CallLogUploader.CallLogUploaderHolder.INSTANCE.callLog?.apply {
                avatar = user.avatarUrl
                nickName = user.nickname
                userId = user.userId
                // Pick-up time is stamped next to the earlier callTime, so for example a callTime
                // of 1000 and a pickUpTime of 4500 leave 3500 ms between them.
                pickUpTime = System.currentTimeMillis()
                callStatus = 1
            }

            // 显示正在连接界面
            activity.showConnecting(isConnecting = true)

            // 更新头像和昵称
            ImageLoader.loadPortrait(user.avatarUrl, activity.findViewById<CircleImageView>(R.id.mCircleImageViewPortrait))
            activity.findViewById<TextView>(R.id.mTextViewName).text = user.nickname

            // 延迟2秒执行
            MainThreadHandler.get().postDelayed(
                TaskRunnable(7, activity, user),
                2000L
            )
        }
    }

    /**
     * 文案
     */
    private fun handleConfig(data: List<String>?) {
        // A null or empty list leaves the current items and any running timer untouched.
        if (data?.isNotEmpty() == true) {
            activity.items.clear()
            activity.items.addAll(data)
            
            // The old Timer is cancelled before a new one is created, so only one schedule runs at
            // a time; the first run comes after 1000 ms, then every 5000 ms on the Timer's own
            // thread.
            activity.timer?.cancel()
            activity.timer = null
            activity.timer = Timer()
            activity.timer!!.schedule(MatchingHintTask(activity), 1000, 5 * 1000L)
        }
    }

    /**
     * 随机匹配主播
     */
    private fun handleRandomBroadcaster(broadcaster: UserDetail?) {
        if (broadcaster != null) {
            ImageLoader.loadPortrait(broadcaster.avatarUrl, activity.findViewById<CircleImageView>(R.id.mCircleImageViewPortrait))
        }
    }

    /**
     * 挂断结果
     */
    private fun handleHangUp(result: Any?) {
        // The result value is unused. The page closes only when the class compared here is not
        // exactly ConsumptionActivity, and inCall is reset first.
        if (ActivityUtils.getTopActivity().javaClass != ConsumptionActivity::class.java) {
            BaseApplication.inCall = false
            activity.finishActivity(target = null, trans = true)
        }
    }

    /**
     * 头像列表
     */
    private fun handleAvatarList(avatars: List<String>?) {
        // Only the first two entries are used: one avatar replaces touxiang.png, a second also
        // replaces touxiang2.png, and any further entries are ignored.
        if (avatars?.isNotEmpty() == true) {
            activity.replaceAvatarImage(avatars[0], "touxiang.png")
            if (avatars.size > 1) activity.replaceAvatarImage(avatars[1], "touxiang2.png")
        }
    }
}
