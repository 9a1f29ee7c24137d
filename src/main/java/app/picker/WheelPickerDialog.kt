package app.picker

/**
 * The options picker (o2.d_2) under the names its holders call.
 */
class WheelPickerDialog<T>(config: l2.a_2) : o2.d_2<T>(config) {
    /** Reports the selected option to the config's selection. */
    fun notifySelection() = g()
}
