package mainui

import java.util.TimerTask
import vip.weixiang.ui.main.MainAct

/** MainAct's minute timer: reloads the discount offer and the promotion on the main thread. */
class PromotionTimerTask(private val activity: MainAct) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.viewModel.getLastSpecialOfferV2()
            activity.viewModel.getPromotion()
        }
    }
}
