package pickerconfig

import android.content.Context
import android.view.View
import app.picker.CustomListener
import java.util.Calendar
import java.util.Date

/**
 * Settings of a date picker (app.picker.PickerView); [pickerType] 2 is the date/time kind.
 */
class DatePickerConfig(val pickerType: Int) {
    lateinit var activity: Context
    var timeSelectCallback: TimeSelectListener? = null
    var selectedDate: Calendar? = null
    var minDate: Calendar? = null
    var maxDate: Calendar? = null
    /** Binds the custom layout [layoutResId] shown above the wheels. */
    var layoutCallback: CustomListener? = null
    var layoutResId = 0
    var visibleItemCount = 9
    /** Which of year, month, day, hour, minute, second get a wheel. */
    var type = booleanArrayOf(true, true, true, false, false, false)
    var labelYear = ""
    var labelMonth = ""
    var labelDay = ""
    var labelHour = ""
    var labelMinute = ""
    var labelSecond = ""
    var lineSpacing = 1.6f
    var textSize = 18
    var centerOffsetX = 0
    var centerOffsetY = 0
    var itemOffsetX = 0
    var itemOffsetY = 0
    var itemOffsetZ = 0
    var cyclic = false

    fun interface TimeSelectListener {
        fun onTimeSelect(date: Date, view: View?)
    }
}
