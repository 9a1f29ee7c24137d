package app.picker

/**
 * The options picker (OptionsPickerView) under the names its holders call.
 */
class WheelPickerDialog<T>(config: PickerOptions) : OptionsPickerView<T>(config) {
    /** Reports the selected option to the config's selection. */
    fun notifySelection() = returnData()
}
