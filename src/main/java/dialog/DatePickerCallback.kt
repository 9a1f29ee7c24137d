package dialog

import android.view.View
import app.picker.CustomListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pickerconfig.DatePickerConfig

/**
 * A DatePickerLauncher's picker callbacks: binds the footer buttons and hands the picked date on as
 * year-month-day, the form the launcher reads back.
 */
class DatePickerCallback(private val launcher: DatePickerLauncher) : DatePickerConfig.TimeSelectListener, CustomListener {

    override fun onTimeSelect(date: Date, view: View?) {
        launcher.listener.onDateSelected(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))
    }

    override fun customLayout(view: View?) = FinishCancelBinder(launcher).customLayout(view)
}
