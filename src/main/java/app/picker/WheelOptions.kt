package app.picker

import android.view.View
import android.widget.LinearLayout

/**
 * The options picker's wheels (own code standing in for Android-PickerView's WheelOptions): up to three
 * columns in [view], the second and third linked to the first through [options2Items] and [options3Items].
 */
class WheelOptions<T>(view: LinearLayout) {
    val wheel1 = WheelView(view.context)
    val wheel2 = WheelView(view.context)
    val wheel3 = WheelView(view.context)
    var options2Items: List<List<T>> = emptyList()
    var options3Items: List<List<List<T>>> = emptyList()

    init {
        for (wheel in arrayOf(wheel1, wheel2, wheel3)) view.addView(wheel, LinearLayout.LayoutParams(0, -2, 1f))
        wheel2.visibility = View.GONE
        wheel3.visibility = View.GONE
    }

    /** Shows [items] on the first wheel; the linked wheels stay hidden. */
    fun setPicker(items: List<T>) {
        wheel1.setItems(items.map { it.toString() })
    }
}
