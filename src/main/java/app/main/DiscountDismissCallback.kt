package app.main

import main.OfferDismissListener
import vip.weixiang.ui.main.MainAct

/** The discount offer dialog is gone: MainAct's dialog queue shows the next one. */
class DiscountDismissCallback(private val activity: MainAct) : OfferDismissListener {
    override fun onDismiss() {
        activity.currentDialog = null
        activity.enqueueDialog(null)
    }
}
