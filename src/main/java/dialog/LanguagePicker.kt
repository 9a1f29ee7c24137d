package dialog

import android.app.Activity
import android.view.View
import app.picker.WheelPickerDialog
import com.innerchat.android.R

/**
 * Picks one of the offered languages on a wheel; the language shown in the row starts selected.
 */
class LanguagePicker {

    fun show(activity: Activity, options: List<String>, selected: String, listener: LanguageSelectListener) {
        val holder = ValueHolder()
        holder.listener = ValueHolder.ValueListener { listener.onLanguageSelected(it) }
        val config = l2.a_2(activity).apply {
            a = l2.a_2.Selection(holder, options)
            u = R.layout.dialog_select_date
            c = m2.a_2 { view ->
                view?.findViewById<View>(R.id.tv_finish)?.setOnClickListener(ButtonClickListener(holder, 0))
                view?.findViewById<View>(R.id.iv_cancel)?.setOnClickListener(ButtonClickListener(holder, 1))
            }
        }
        val picker = WheelPickerDialog<String>(config)
        picker.m.setPicker(options)
        picker.m.b.currentItem = maxOf(options.indexOf(selected), 0)
        holder.state = picker
        picker.show()
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(language: String)
    }
}
