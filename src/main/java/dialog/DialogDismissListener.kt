/*
 * Runs follow-up work when a dialog is dismissed, picked by the which code given at construction.
 * One listener class serves the buy-coins, generic, matching-error and payment dialogs.
 */
package dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import vip.weixiang.ui.consumption.ConsumptionActivity

class DialogDismissListener(private val fragment: DialogFragment, private val which: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Codes 0 and 2 and the fallback cast the fragment to a specific dialog class, so the code
        // must match the fragment passed in or the cast throws. Code 1 accepts any DialogFragment.
        when (which) {
            0 -> {
                val fragment = this.fragment as BuyCoinsDialog
                val activity = fragment.getActivity()
                // The activity call is skipped when getActivity returns null or another activity
                // type.
                if (activity is ConsumptionActivity) {
                    activity.postDelayedWithFlag(500, false)
                }
                val countdownTimer = fragment.countdownTimer
                countdownTimer?.cancel()
            }

            1 -> {
                val fragment = this.fragment
                val activity = fragment.getActivity()
                if (activity is ConsumptionActivity) {
                    activity.postDelayedWithFlag(500, false)
                }
            }

            2 -> {
                val fragment = this.fragment as MatchingErrorDialog
                fragment.listener.onCancel()
            }

            else -> {
                val fragment = this.fragment as PaymentDialog
                val activity = fragment.getActivity()
                if (activity is ConsumptionActivity) {
                    activity.postDelayedWithFlag(500, false)
                }
            }
        }
    }

}
