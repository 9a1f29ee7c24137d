/*
 * A FrameLayout the user can drag with a finger, kept inside the screen width and the real display
 * height minus the status bar. onMeasure records the view's size and those bounds. onTouchEvent
 * then moves the view with layout() once the finger has moved more than 10 pixels from where it
 * went down.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.Utils
import kotlin.math.abs
import util.ScreenUtils
import util.StatusBarUtil

class DragFrameLayoutView : FrameLayout {
    private  var width : Int = 0
    private  var height : Int = 0
    private  var screenWidth : Int = 0
    private  var maxBottom : Int = 0
    /**
     * Touch-down position in view-local coordinates. A move event before any down event throws at
     * the !! reads.
     */
    var downX: Float? = null
    var downY: Float? = null
      constructor(context: Context) : super(context){
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
    }
     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = measuredWidth
        height = measuredHeight
        // The bounds are refreshed on every measure pass, so they follow screen changes such as
        // rotation.
        screenWidth = ScreenUtils.getScreenWidth()
        val realHeight = (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
            val point = Point()
            it.defaultDisplay.getRealSize(point)
            // Uses the real display height, which includes system bars, unlike the usable screen
            // size.
            point.y
        } ?: -1
        // If no WindowManager is available, realHeight is -1 and the bottom bound is computed from
        // that.
        maxBottom =  realHeight - StatusBarUtil.getStatusBarHeight()
     }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The default handling still runs, for example for click state, but its result is ignored.
        super.onTouchEvent(event)
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    var moveX = event.x - downX!!
                    var moveY = event.y - downY!!
                    // The 10-pixel threshold keeps small finger jitter during a tap from moving
                    // the view.
                    if (abs(moveX) > 10f || abs(moveY) > 10f) {
                        // Because event.x is relative to the view's current position, each move
                        // offsets the view by the finger's distance from the down point, which
                        // keeps the view anchored under the finger.
                        var left = (left + moveX).toInt()
                        var right = left + width
                        var top = (top + moveY).toInt()
                        var bottom = top + height
                        // 越界判定
                        if (left < 0) {
                            left = 0
                            right = left + width
                        } else if (right > screenWidth) {
                            right = screenWidth
                            left = right - width
                        }
                        if (top < 0) {
                            top = 0
                            bottom = top + height
                        } else if (bottom > maxBottom) {
                            bottom = maxBottom
                            top = bottom - height
                        }
                        // Positions the view directly instead of changing its layout params.
                        layout(left, top, right, bottom)
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                }
                else -> {
                }
            }
            // Consuming every event while enabled makes sure the later MOVE and UP events arrive
            // here.
            return true
        } else {
            return false
        }
    }
}
