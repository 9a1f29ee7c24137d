/*
 * Counts down a limited-time promotion in one-second ticks. Each tick writes the formatted
 * remaining time into the main screen's promotion label, and also into the countdown view of the
 * activity's promotionDialog when that dialog reports dismissed. At finish it dismisses that
 * dialog under the same check and hides the promotion frame.
 */
package app.main

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.innerchat.android.R
import vip.weixiang.ui.main.MainAct
import vip.weixiang.utils.CommonUtils

//限时特惠倒计时器
class PromotionCountDownTimer(
    millisInFuture: Long,
    val activity: MainAct
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val time = CommonUtils.formatDurationClock(millisUntilFinished)
        val promotionDialog = activity.promotionDialog
        if (promotionDialog != null && promotionDialog.dismissed) {
            promotionDialog.countdownView?.text = String.format("%1\$s", time)
        }
        // The view is looked up on every tick, so a missing view would throw here each second.
        activity.findViewById<TextView>(R.id.mTextViewPromotionTime).text = time
    }

    override fun onFinish() {
        val promotionDialog = activity.promotionDialog
        if (promotionDialog != null && promotionDialog.dismissed) {
            promotionDialog.dismiss()
        }
        activity.findViewById<FrameLayout>(R.id.mFrameLayoutPromotion).visibility = View.GONE
    }
}
