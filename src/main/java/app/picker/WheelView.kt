package app.picker

import android.content.Context
import android.graphics.Typeface
import android.widget.NumberPicker
import android.widget.TextView

/**
 * One wheel of a picker, on the platform NumberPicker. The look settings NumberPicker has no means for
 * (visible count, gradient, offsets, divider, spacing, outer colour) are kept but not drawn.
 */
class WheelView(context: Context) : NumberPicker(context) {
    /** Whether the label shows on the centre item only. */
    @JvmField var isCenterLabel = false
    private var itemsVisibleCount = 9
    private var alphaGradient = false
    private var textXOffset = 0
    private var dividerColor = 0
    private var dividerType = 0
    private var lineSpacingMultiplier = 1.6f
    private var textColorOut = 0

    /** The selected index from the first value. */
    var currentItem: Int
        get() = value - minValue
        set(item) { value = (minValue + item).coerceIn(minValue, maxValue) }

    fun setItems(items: List<String>) {
        displayedValues = null
        minValue = 0
        maxValue = maxOf(items.size - 1, 0)
        displayedValues = if (items.isEmpty()) arrayOf("") else items.toTypedArray()
    }

    /** Size in dp, as the picker settings give it. */
    override fun setTextSize(size: Float) = super.setTextSize(size * resources.displayMetrics.density)

    fun setItemsVisibleCount(count: Int) { itemsVisibleCount = count }
    fun setAlphaGradient(gradient: Boolean) { alphaGradient = gradient }
    fun setTextXOffset(offset: Int) { textXOffset = offset }
    fun setDividerColor(color: Int) { dividerColor = color }
    fun setDividerType(type: Int) { dividerType = type }
    fun setLineSpacingMultiplier(multiplier: Float) { lineSpacingMultiplier = multiplier }
    fun setTextColorOut(color: Int) { textColorOut = color }
    fun setTextColorCenter(color: Int) = setTextColor(color)
    fun setCyclic(cyclic: Boolean) { wrapSelectorWheel = cyclic }

    fun setTypeface(typeface: Typeface?) {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.typeface = typeface
    }
}
