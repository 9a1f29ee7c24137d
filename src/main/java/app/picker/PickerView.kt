/*
 * Builds a bottom dialog from the config: its header layout, then a row of NumberPicker-based
 * wheels, one per enabled column among year, month, day, hour, minute and second. The wheels hold
 * calendar field values, with the month shown 1-based. Changing the year or month recomputes the
 * picked date and resizes the day wheel to that month's length. returnData reads the wheels back
 * into a Calendar clamped to the min and max dates.
 */
package app.picker

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.innerchat.android.R
import java.util.Calendar
import pickerconfig.DatePickerConfig

/**
 * A date picker dialog: the config's custom layout on top of one wheel per column the config shows,
 * limited to its min and max dates.
 */
class PickerView(private val config: DatePickerConfig) {
    /**
     * Calendar fields in column order; these indexes match config.type, the labels, the ranges and
     * the wheels.
     */
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = arrayOfNulls<WheelView>(6)
    private val dialog = Dialog(config.activity)
    private val header: android.view.View

    init {
        val context = config.activity
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        header = LayoutInflater.from(context).inflate(config.layoutResId, content, false)
        content.addView(header)
        config.layoutCallback?.customLayout(header)
        val row = LinearLayout(context)
        val labels = with(config) { arrayOf(labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond) }
        val min = config.minDate ?: Calendar.getInstance().apply { set(1900, 0, 1) }
        val max = config.maxDate ?: Calendar.getInstance().apply { set(2100, 11, 31) }
        // Only the year range follows the limits; the other columns use fixed spans, and picked()
        // clamps the combined date to min and max.
        val ranges = arrayOf(min[Calendar.YEAR]..max[Calendar.YEAR], 1..12, 1..31, 0..23, 0..59, 0..59)
        val selected = config.selectedDate ?: Calendar.getInstance()
        for (i in 0 until 6) {
            // A config.type shorter than six treats the missing columns as hidden.
            if (!config.type.getOrElse(i) { false }) continue
            val wheel = WheelView(context)
            wheel.minValue = ranges[i].first
            wheel.maxValue = ranges[i].last
            wheel.setFormatter { "$it${labels[i]}" }
            wheel.setCyclic(config.cyclic)
            wheel.setTextSize(config.textSize.toFloat())
            wheel.setLineSpacingMultiplier(config.lineSpacing)
            wheel.setItemsVisibleCount(config.visibleItemCount)
            // Calendar.MONTH is 0-based, so January (0) shows as 1.
            wheel.value = selected[fields[i]] + if (i == 1) 1 else 0
            row.addView(wheel, LinearLayout.LayoutParams(0, -2, 1f))
            wheels[i] = wheel
        }
        // Only year and month affect the day count, so only their changes refit the day wheel.
        wheels[0]?.setOnValueChangedListener { _, _, _ -> fitDays() }
        wheels[1]?.setOnValueChangedListener { _, _, _ -> fitDays() }
        fitDays()
        content.addView(row)
        dialog.setContentView(content)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation)
    }

    /** The picked date, kept within the config's min and max dates. */
    private fun picked(): Calendar {
        val date = (config.selectedDate?.clone() as Calendar?) ?: Calendar.getInstance()
        // The day is set to 1 first so that changing the month cannot roll over: 31 January with
        // the month set to February would otherwise land in March.
        date[Calendar.DAY_OF_MONTH] = 1
        for (i in 0 until 6) {
            val wheel = wheels[i] ?: continue
            if (i != 2) date[fields[i]] = wheel.value - if (i == 1) 1 else 0
        }
        // The day is clamped to the month's length, so 31 in a 30-day month becomes 30.
        wheels[2]?.let { date[Calendar.DAY_OF_MONTH] = minOf(it.value, date.getActualMaximum(Calendar.DAY_OF_MONTH)) }
        config.minDate?.let { if (date.before(it)) date.timeInMillis = it.timeInMillis }
        config.maxDate?.let { if (date.after(it)) date.timeInMillis = it.timeInMillis }
        return date
    }

    /** The day wheel ends at the last day of the picked month. */
    private fun fitDays() {
        val day = wheels[2] ?: return
        val date = picked()
        date[Calendar.DAY_OF_MONTH] = 1
        day.maxValue = date.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /** Hands the picked date to the config's callback. */
    fun returnData() {
        config.timeSelectCallback?.onTimeSelect(picked().time, header)
    }
}
