/*
 * Wraps one child inside a ViewPager2 and decides, per touch, whether the pager or that child gets
 * a drag. Handling runs only while the child can scroll along the pager's axis. On down it blocks
 * every ancestor from intercepting, and on each move past the touch slop it either lets them
 * intercept again or keeps them blocked. It never intercepts events itself.
 */
package vip.weixiang.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as? ViewPager2
        }
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // The child scrolls against the finger: a delta of 30 gives direction -1, asking whether
        // it can scroll back toward its start. Orientation 0 is horizontal and 1 is vertical, as
        // in ViewPager2.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val viewPager = parentViewPager
        if (viewPager != null) {
            val orientation = viewPager.orientation
            if (canChildScroll(-1f, orientation) || canChildScroll(1f, orientation)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = e.x
                        initialY = e.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - initialX
                        val dy = e.y - initialY
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // Movement along the pager's axis counts at half weight. In a horizontal
                        // pager with dx 40 and dy 10, scaledDx is 20 and scaledDy is 10, so with a
                        // slop of 16 the drag is decided and taken as horizontal. It stays with
                        // the child if the child can scroll that way.
                        val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // A drag along the pager's axis that the child cannot follow goes back
                            // to the pager, and a drag across that axis goes to the parents.
                            if (isVpHorizontal == (scaledDy > scaledDx) ||
                                !canChildScroll(if (isVpHorizontal) dx else dy, orientation)
                            ) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
