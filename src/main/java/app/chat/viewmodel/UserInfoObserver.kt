/*
 * Updates the chat header title whenever the Rong user info manager reports a change for the peer
 * of the open chat.
 */
package app.chat.viewmodel

import android.widget.TextView

import com.innerchat.android.R

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

import vip.weixiang.ui.chat.ChatActivity

/**
 * Keeps the header title in sync when the user's profile changes.
 */
class UserInfoObserver(private val activity: ChatActivity) : RongUserInfoManager.UserDataObserver {

    override fun onUserUpdate(info: UserInfo) {
        // Updates for other users are ignored, and the group callbacks below do nothing.
        if (info.userId == activity.mUserId) {
            activity.findViewById<TextView>(R.id.mTextViewTitle).text = info.name
        }
    }

    override fun onGroupUpdate(group: Group) {}
    override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo) {}
}
