/*
 * Ticks once per second until the given time runs out, redrawing the activity's whole adapter list
 * on each tick; finishing does nothing.
 */
package ralnoza

import android.os.CountDownTimer
import vip.weixiang.ui.ralnoZa.RalnoZaActivity

class RalnoZaCountDownTimer(millisInFuture: Long, private val activity: RalnoZaActivity) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.mAdapter.notifyDataSetChanged()
    }

    override fun onFinish() {

    }
}
