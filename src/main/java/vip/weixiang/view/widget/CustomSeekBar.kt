/*
 * A seek bar that ignores touch, so its progress changes only when code sets it.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekBar : AppCompatSeekBar {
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

    // 禁用触摸事件
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false also leaves the gesture unconsumed, so it passes on to the parent views.
        return false
    }
}
