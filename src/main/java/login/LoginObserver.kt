package login

import androidx.lifecycle.Observer
import app.billing.UserManager
import com.blankj.utilcode.util.ActivityUtils
import vip.weixiang.bean.repo.User
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.login.LoginActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

/**
 * LoginActivity's observers: kind 0 the signed-in user, 1 its detail, 2 the sign-in state.
 */
class LoginObserver(private val activity: LoginActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The user (with its token) is saved first, so the detail request is signed.
                val user = value as User? ?: return
                UserManager.Holder.INSTANCE.saveUser(user)
                activity.viewModel.loadUser()
            }
            1 -> {
                val detail = value as UserDetail? ?: return
                val manager = UserManager.Holder.INSTANCE
                manager.updateDetail(detail)
                // A new user, or one without a nickname, completes the profile first.
                val user = manager.getUser()
                val incomplete = user.isFirstRegister == true || user.nickname.isNullOrEmpty()
                activity.startActivityByClass(
                    if (incomplete) PerfectInfoActivity::class.java else MainAct::class.java
                )
                ActivityUtils.finishAllActivities()
            }
            else -> if (value == false) activity.setLoading(false)
        }
    }
}
