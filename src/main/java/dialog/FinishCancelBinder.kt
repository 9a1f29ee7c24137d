/*
 * Wires the picker's custom layout: tv_finish gets action 0, which returns the date then
 * dismisses, and iv_cancel gets action 1, which only dismisses.
 */
package dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.innerchat.android.R
import app.picker.CustomListener

class FinishCancelBinder(val owner: DatePickerLauncher) : CustomListener {

    override fun customLayout(view: View?) {
        val finishView = view?.findViewById<TextView>(R.id.tv_finish)
        val cancelView = view?.findViewById<ImageView>(R.id.iv_cancel)
        finishView?.setOnClickListener(ButtonClickListener(owner, 0))
        cancelView?.setOnClickListener(ButtonClickListener(owner, 1))
    }
}
