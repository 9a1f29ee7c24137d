package dialog

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pickerconfig.DatePickerConfig

/**
 * A DatePickerLauncher's picker callbacks: binds the footer buttons and hands the picked date on as
 * year-month-day, the form the launcher reads back.
 */
class DatePickerCallback(private val launcher: DatePickerLauncher) : DatePickerConfig.TimeSelectListener, m2.a_2 {

    override fun onTimeSelect(date: Date, view: View?) {
        launcher.listener.onDateSelected(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))
    }

    override fun c(view: View?) = FinishCancelBinder(launcher).c(view)
}
