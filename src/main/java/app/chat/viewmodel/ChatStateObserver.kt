/*
 * Turns each chat-screen LiveData update into UI or state changes on ChatActivity, with one
 * instance per observed stream and the integer kind selecting the branch. Kinds 0, 1, 2, 8 and the
 * default cast the value to the type their stream carries, while 3 to 7 ignore the value and react
 * to the event alone. Some branches write activity fields that others read: kind 0 stores
 * userDetail, and kind 8 stores extraText and starts the goods request whose result reaches the
 * default branch, which reads both.
 */
package app.chat.viewmodel

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo

import java.util.ArrayList

import app.billing.ConfigManager
import app.billing.UserManager

import org.greenrobot.eventbus.EventBus

import app.ui.base.BaseActivity
import vip.weixiang.bean.event.GetAllFriendsListEvent
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.coin.AnchorGoodsListReq
import vip.weixiang.ui.chat.ChatActivity
import vip.weixiang.ui.consumption.ConsumptionActivity

/**
 * Observes the chat screen's LiveData values and reflects them into the UI.
 */
class ChatStateObserver(
    private val activity: ChatActivity,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Nothing checks the casts against the kind, so each observer must be registered on the stream
     * that matches its kind or the cast throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // user detail
                val detail = value as UserDetail?
                with(activity) {
                    if (detail == null) {
                        return // nothing to show without the peer's detail
                    } else {
                        userDetail = detail
                        // Comparing the nullable flags with true treats null as false, so a detail
                        // without isFriend or isBlock data leaves the peer neither a friend nor
                        // blocked.
                        isFriend = detail.isFriend == true
                        isBlocked = detail.isBlock == true
                        val avatarUrl = detail.avatarUrl ?: ""
                        // A missing avatar becomes an empty string, so Uri.parse never gets null.
                        // Refreshing the Rong user info cache lets the conversation views show
                        // this name and avatar.
                        val uri = Uri.parse(if (TextUtils.isEmpty(avatarUrl)) "" else avatarUrl)
                        val userInfo = UserInfo(
                            detail.userId, detail.nickname, uri
                        )
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                        findViewById<TextView>(R.id.mTextViewTitle).text = detail.nickname
                    }
                }
            }
            1 -> { // call status
                val status = value as String?
                with(activity) {
                    // Only the exact strings Online and Available enable the video call button.
                    // Any other status, including null, makes it unselected and unclickable, and
                    // nothing changes while the conversation fragment or its view is absent.
                    if (status == "Online" || status == "Available") {
                        val videoCall = conversationFragment?.view
                            ?.findViewById<ImageView>(R.id.iv_video_call)
                        videoCall?.isSelected = true
                        val vc2 = conversationFragment?.view
                            ?.findViewById<ImageView>(R.id.iv_video_call)
                        vc2?.isClickable = true
                    } else {
                        val videoCall = conversationFragment?.view
                            ?.findViewById<ImageView>(R.id.iv_video_call)
                        videoCall?.isSelected = false
                        val vc2 = conversationFragment?.view
                            ?.findViewById<ImageView>(R.id.iv_video_call)
                        vc2?.isClickable = false
                    }
                }
            }
            2 -> { // user detail for the free chat limit
                val detail = value as UserDetail?
                with(activity) {
                    if (detail != null) {
                        val isVip = detail.isVip
                        val isReceiveGift = detail.isRecharge
                        val cfg = ConfigManager.Holder.INSTANCE
                        val rongExtension = conversationFragment?.rongExtension
                        // The free chat limit applies only outside the review package, when the
                        // strategy is missing or has the IM limit switched on, and only while the
                        // current user is neither recharged nor VIP.
                        if (!cfg.isReviewPackage) {
                            val strategy = cfg.strategy
                            if (strategy == null || strategy.isSwitchIMLimit) {
                                val user = UserManager.Holder.INSTANCE.getUser()
                                if (!user.isRecharge && !user.isVip) {
                                    // Whitelist of broadcaster IDs
                                    val limitStrategy = cfg.strategy
                                    val whitelist = limitStrategy?.imSessionBroadcasterIds
                                    // A null whitelist counts as not whitelisted, since null !=
                                    // true. Peers in the blocked list and the service account are
                                    // also exempt.
                                    if (whitelist?.contains(mUserId) != true) {
                                        val blockedIds = cfg.blockedUserIds
                                        val serviceUserId = cfg.serviceAccountId
                                        if (!blockedIds.contains(mUserId) && serviceUserId != mUserId) {
                                            val remaining: Int? = limitStrategy?.imSessionBalance
                                            // For example, a balance of 3 sets the hint to You
                                            // have 3 free chats. A balance of 0, or a null one,
                                            // which is also what a missing strategy gives,
                                            // disables the extension's inputs and shows the lock
                                            // label.
                                            if (remaining != null && remaining > 0) {
                                                val editText = rongExtension?.inputEditText
                                                if (editText != null) {
                                                    editText.hint = String.format("You have %1\$d free chats.", remaining)
                                                }
                                            } else {
                                                if (rongExtension != null) {
                                                    ChatActivity.disableChildren(rongExtension)
                                                }
                                                findViewById<TextView>(R.id.mTextViewLock).visibility = View.VISIBLE
                                                updateActionButtons(true, false)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> { // follow result
                with(activity) {
                    // Follow and unfollow keep isFriend in step with the result and post
                    // GetAllFriendsListEvent on the default EventBus, so any subscriber can reload
                    // the friend list.
                    showToastByResId(R.string.follow_successfully)
                    isFriend = true
                    EventBus.getDefault().post(GetAllFriendsListEvent())
                }
            }
            4 -> { // unfollow result
                with(activity) {
                    showToastByResId(R.string.unfollow_successfully)
                    isFriend = false
                    EventBus.getDefault().post(GetAllFriendsListEvent())
                }
            }
            5 -> { // report result
                with(activity) {
                    showToastByResId(R.string.report_successfully)
                }
            }
            6 -> { // block result
                with(activity) {
                    showToastByResId(R.string.block_successfully)
                    isBlocked = true
                }
            }
            7 -> { // unblock result
                with(activity) {
                    showToastByResId(R.string.unblock_successfully)
                    isBlocked = false
                }
            }
            8 -> { // invitation id for the recharge goods
                val invitationId = value as String?
                with(activity) {
                    if (invitationId != null) {
                        // The invitation id is stored in extraText before the request, because the
                        // default branch reads it back as the source extra once the goods list
                        // arrives.
                        extraText = invitationId
                        val req = AnchorGoodsListReq().apply {
                            payChannel = "GP"
                            this.invitationId = invitationId
                        }
                        viewModel.anchorGoodsList(req)
                    }
                }
            }
            else -> { // recharge goods list
                val goodsList = value as List<*>?
                with(activity) {
                    if (goodsList != null) {
                        val source = extraText
                        val guideNickname = userDetail?.nickname
                        val guideAvatar = userDetail?.avatarUrl
                        // launchType is a static field set before the start so ConsumptionActivity
                        // can read it. The list must be an ArrayList at runtime for this cast to
                        // succeed.
                        ConsumptionActivity.launchType = 5
                        val intent = Intent(activity, ConsumptionActivity::class.java)
                        intent.putExtra("coinGoodsList", goodsList as ArrayList<*>)
                        intent.putExtra("entry", "recharge_link")
                        intent.putExtra("source", source)
                        intent.putExtra("guideType", 3)
                        intent.putExtra("guideNickname", guideNickname)
                        intent.putExtra("guideAvatar", guideAvatar)
                        ActivityUtils.startActivity(intent)
                    }
                }
            }
        }
    }
}
