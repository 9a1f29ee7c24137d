/*
 * Adds a fixed gap after each item of a linear list along the chosen orientation. With
 * includeEdge, the first item also gets the gap on its other side, so the list starts with a gap.
 * HORIZONTAL and VERTICAL are the LinearLayoutManager constants; the raw values 2, 3 and 4 select
 * the other cases below. Any other orientation leaves all offsets at zero.
 */
package app.recycler.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingDecoration constructor(

    private var space: Int,
    private var orientation: Int = LinearLayoutManager.HORIZONTAL,
    private var includeEdge: Boolean = false

) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 每个item在对应方向设间距，includeEdge时第一个item的另一侧也设间距
        val position = parent.getChildLayoutPosition(view)
        // Layout position 0 is the item laid out first.
        val isFirst = position == 0
        when(orientation) {
            // Example: space 10 with includeEdge gives item 0 left 10 and right 10, and every
            // later item only right 10.
            LinearLayoutManager.HORIZONTAL -> {
                outRect.right = space
                if (isFirst && includeEdge) {
                    outRect.left = space
                }
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.bottom = space
                if (isFirst && includeEdge) {
                    outRect.top = space
                }
            }
            // This mirrors the horizontal case: the gap goes on the left of each item, and the
            // first item also gets one on the right.
            2 -> {
                outRect.left = space
                if (isFirst && includeEdge) {
                    outRect.right = space
                }
            }
            // The top gap goes on each item, and with includeEdge the first item also gets a
            // bottom gap.
            4 -> {
                outRect.top = space
                if (isFirst && includeEdge) {
                    outRect.bottom = space
                }
            }
            // This case sets the same offsets as HORIZONTAL.
            3 -> {
                outRect.right = space
                if (isFirst && includeEdge) {
                    outRect.left = space
                }
            }
        }
    }
}
