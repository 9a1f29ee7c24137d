package app.main

import callevents.DismissListener
import vip.weixiang.ui.main.MainAct

/** The promotion dialog is gone: MainAct's dialog queue shows the next one. */
class DismissCallbackImpl(private val activity: MainAct) : DismissListener {
    override fun onDismiss() {
        activity.currentDialog = null
        activity.enqueueDialog(null)
    }
}
