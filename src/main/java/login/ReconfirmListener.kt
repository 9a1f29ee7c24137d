package login

import android.view.View
import util.AppPrefs
import vip.weixiang.ui.login.LoginActivity

/**
 * The reconfirm dialog's buttons: kind 0 cancels, 1 agrees and signs in.
 */
class ReconfirmListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.reconfirmDialog?.dismiss()
        if (kind == 1) {
            // Agreed once, the dialog is skipped on later taps.
            AppPrefs.putBoolean("login_reconfirm", true)
            activity.setLoading(true)
            activity.viewModel.login()
        }
    }
}
