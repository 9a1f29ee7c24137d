/*
 * Opens a date wheel picker for year, month and day, starting from a "-"-separated date string and
 * limited to dates from 1900 up to the current moment. show parses the incoming string into a
 * Calendar and stores the listener. It then fills a DatePickerConfig with the activity, bounds,
 * layout, labels and wheel styling, and builds and shows a PickerView from it. The listener field
 * must be set before the picker appears, because the callbacks created here only receive this
 * launcher.
 */
package dialog

import app.ui.base.BaseVmActivity
import com.innerchat.android.R
import java.util.Calendar
import app.picker.PickerView
import pickerconfig.DatePickerConfig

class DatePickerLauncher {

    lateinit var picker: PickerView
    lateinit var listener: DateSelectListener

    fun show(
        activity: BaseVmActivity<*>,
        selectedDateStr: String,
        listener: DateSelectListener,
    ) {
        // Defaults to the current moment when the string is blank or does not split into exactly
        // three parts; a non-numeric part makes toInt throw.
        val selectedDate = Calendar.getInstance()
        if (selectedDateStr.isNotBlank()) {
            val split = selectedDateStr.split("-")
            if (split.size == 3){
                // Input months are 1-based but Calendar months are 0-based, so 1 is subtracted and
                // a result below 0 is clamped to 0; parts "2", "1", "5" become year 2, month index
                // 0, day 5.
                val month = split[1].toInt() - 1
                selectedDate[split[0].toInt(), if (month < 0) 0 else month] = split[2].toInt()
            }

        }

        this.listener = listener
        val startDate = Calendar.getInstance()
        // The two-index set call maps to Calendar.set(year, month, date), so this sets year 1900,
        // month index 1 (February), day 1.
        startDate[1900, 1] = 1
        // Left at the current instant, so no future date can be picked.
        val endDate = Calendar.getInstance()
        val config = DatePickerConfig(2)
        with(config) {
            this.activity = activity
            timeSelectCallback = DatePickerCallback(this@DatePickerLauncher)
            this.selectedDate = selectedDate
            minDate = startDate
            maxDate = endDate
            layoutCallback = DatePickerCallback(this@DatePickerLauncher)
            layoutResId = R.layout.dialog_select_date
            visibleItemCount = 20

            // The flags follow year, month, day, hour, minute, second order, so only the three
            // date wheels are shown.
            val dateTypeSelect = booleanArrayOf(true, true, true, false, false, false)
            type = dateTypeSelect

            labelYear = ""
            labelMonth = ""
            labelDay = ""
            labelHour = "时"
            labelMinute = "分"
            labelSecond = "秒"

            //设置每个item之间的距离（值越大，间距越大）
            lineSpacing = 1.2f
            //设置字体大小
            textSize = 40

            centerOffsetX = 0
            centerOffsetY = -40

            itemOffsetX = 0
            itemOffsetY = 0
            itemOffsetZ = 0

            //设置是否可以无限滑动
            cyclic = false
        }
        picker = PickerView(config)
        picker.show()
    }

    interface DateSelectListener {
        fun onDateSelected(date: String)
    }

}
