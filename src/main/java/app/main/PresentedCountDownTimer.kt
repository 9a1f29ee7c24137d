/*
 * Ticks every 1000 ms. Each tick formats the remaining time once and writes the same string into
 * the dialog's tv_time and the bar's mTextViewDiscountTime. When the countdown finishes,
 * mLinearLayoutDiscount is set to GONE. The dialog is touched only when it exists and its
 * dismissed property is true.
 */
package app.main

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.innerchat.android.R
import vip.weixiang.ui.main.MainAct
import vip.weixiang.utils.CommonUtils

/**
 * 折扣倒计时：每秒把剩余时间同步到折扣条与已显示的折扣弹窗；结束时关闭弹窗并隐藏折扣条。
 *
 * @param millisInFuture 倒计时总毫秒数。
 */
class PresentedCountDownTimer(millisInFuture: Long, private val activity: MainAct) :
    CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            val str = CommonUtils.formatDurationClock(millisUntilFinished)
            activity.discountDialog?.takeIf { it.dismissed }?.tv_time?.let { it.text = str }
            activity.findViewById<TextView>(R.id.mTextViewDiscountTime).setText(str)
        }

        override fun onFinish() {
            activity.discountDialog?.takeIf { it.dismissed }?.dismiss()
            activity.findViewById<LinearLayout>(R.id.mLinearLayoutDiscount).setVisibility(View.GONE)
        }
    }
