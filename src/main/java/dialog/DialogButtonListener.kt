package dialog

import android.view.View

/** The picker dialog's buttons: kind 0 (finish) reports the selected value first; both close the picker. */
class DialogButtonListener(private val holder: ValueHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) holder.state?.notifySelection()
        holder.state?.dismiss()
    }
}
