/*
 * Paints a TextView's text with a horizontal two-color gradient spanning the view's measured
 * width.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PresentedGradientColorTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    private var mRect = Rect()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when the bounds change. Null positions spread the two colors
        // evenly from the left edge to the measured width, and REPEAT tiles that span past it.
        if (changed) {
            paint.shader = LinearGradient(0f,
                0f,
                measuredWidth.toFloat(),
                0f,
                intArrayOf(0xFFFFF47C.toInt(), 0xFFFF74BF.toInt()),
                null,
                Shader.TileMode.REPEAT)
        }
    }
}
