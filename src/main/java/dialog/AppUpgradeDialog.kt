package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The app-upgrade prompt, shown through MainAct's dialog queue on [manager]. */
class AppUpgradeDialog(val manager: FragmentManager) : DialogFragment() {
    companion object {
        val TAG: String = AppUpgradeDialog::class.java.simpleName
    }
}
