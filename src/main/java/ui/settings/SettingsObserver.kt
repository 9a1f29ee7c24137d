/*
 * Reacts to SettingsActivity's request results, with kind fixing which branch runs for every
 * value. For the two do-not-disturb switches, a true result saves the switch's current checked
 * state into the stored user, and a false result flips the switch back, undoing the user's toggle.
 * Every other kind clears the coin balance and the chat and user sessions, opens the login screen
 * and finishes all activities.
 */
package ui.settings

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.innerchat.android.R
import io.rong.imkit.RongIM
import logging.Logger2
import app.billing.UserManager
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.login.LoginActivity
import vip.weixiang.ui.settings.SettingsActivity

// Observer of SettingsActivity's results; kind 0 is the call switch, 1 the message switch, any other the logout.
class SettingsObserver(private val activity: SettingsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Call switch result: save the new state, or revert the switch
                Logger2.log("勿扰模式Call：$t")
                // The result must be a Boolean; null or any other type makes this cast throw.
                val isOn = t as Boolean
                if (isOn) {
                    val userManager = activity.userManager
                    userManager.saveUser(
                        userManager.getUser().apply {
                            // The saved value is read back from the switch rather than from t, so
                            // it records what the user toggled.
                            setIsSwitchNotDisturbCall(activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall).isChecked)
                        }
                    )
                } else {
                    // Inverting isChecked puts the switch back to its state before the tap.
                    activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall).setChecked(
                        !activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall).isChecked
                    )
                }
            }
            1 -> {
                // Message switch result: save the new state, or revert the switch
                Logger2.log("勿扰模式Im：$t")
                // This mirrors the call branch for the message switch and its saved flag.
                val isOn = t as Boolean
                if (isOn) {
                    val userManager = activity.userManager
                    userManager.saveUser(
                        userManager.getUser().apply {
                            setIsSwitchNotDisturbIm(activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage).isChecked)
                        }
                    )
                } else {
                    activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage).setChecked(
                        !activity.findViewById<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage).isChecked
                    )
                }
            }
            else -> {
                // Logout: clear the session and go to the login screen
                BaseApplication.coinBalance = 0
                RongIM.getInstance().logout()
                UserManager.Holder.INSTANCE.clear()
                activity.startActivityByClass(LoginActivity::class.java)
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
        }
    }
}
