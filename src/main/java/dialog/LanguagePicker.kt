/*
 * Shows a wheel dialog over the given strings. A ValueHolder links the layout's finish and cancel
 * views, the picker and the caller's listener, which gets the chosen string. holder.state is set
 * before show(), so the buttons find the picker when tapped.
 */
package dialog

import android.app.Activity
import android.view.View
import app.picker.CustomListener
import app.picker.PickerOptions
import app.picker.WheelPickerDialog
import com.innerchat.android.R

/**
 * Picks one of the offered languages on a wheel; the language shown in the row starts selected.
 */
class LanguagePicker {

    fun show(activity: Activity, options: List<String>, selected: String, listener: LanguageSelectListener) {
        val holder = ValueHolder()
        holder.listener = ValueHolder.ValueListener { listener.onLanguageSelected(it) }
        val config = PickerOptions(activity).apply {
            selection = PickerOptions.Selection(holder, options)
            layoutRes = R.layout.dialog_select_date
            // Finish gets kind 0 and cancel gets kind 1; if the layout lacks either view, the safe
            // calls skip it.
            customListener = CustomListener { view ->
                view?.findViewById<View>(R.id.tv_finish)?.setOnClickListener(ButtonClickListener(holder, 0))
                view?.findViewById<View>(R.id.iv_cancel)?.setOnClickListener(ButtonClickListener(holder, 1))
            }
        }
        val picker = WheelPickerDialog<String>(config)
        picker.wheelOptions.setPicker(options)
        // indexOf returns -1 for a language not in the list, and maxOf clamps it to 0. For
        // example, options [en, fr] with "de" start on "en".
        picker.wheelOptions.wheel1.currentItem = maxOf(options.indexOf(selected), 0)
        holder.state = picker
        picker.show()
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(language: String)
    }
}
