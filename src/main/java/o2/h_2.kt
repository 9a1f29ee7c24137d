package o2

import android.view.View
import android.widget.LinearLayout
import app.picker.WheelView

/**
 * The options picker's wheels (own code standing in for Android-PickerView's WheelOptions): up to three
 * columns in [view], the second and third linked to the first through [f] and [g].
 */
class h_2<T>(view: LinearLayout) {
    val b = WheelView(view.context)
    val c = WheelView(view.context)
    val d = WheelView(view.context)
    var f: List<List<T>> = emptyList()
    var g: List<List<List<T>>> = emptyList()

    init {
        for (wheel in arrayOf(b, c, d)) view.addView(wheel, LinearLayout.LayoutParams(0, -2, 1f))
        c.visibility = View.GONE
        d.visibility = View.GONE
    }

    /** Shows [items] on the first wheel; the linked wheels stay hidden. */
    fun setPicker(items: List<T>) {
        b.setItems(items.map { it.toString() })
    }
}
