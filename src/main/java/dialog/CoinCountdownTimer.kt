/*
 * Redraws the owner's goods grid once a second for the given span, and does nothing when it ends.
 */
package dialog

import android.os.CountDownTimer

class CoinCountdownTimer(
    limitTime: Long,
    val owner: BuyCoinsDialog
) : CountDownTimer(limitTime, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        owner.mAdapter.notifyDataSetChanged()
    }

    override fun onFinish() {
    }
}
