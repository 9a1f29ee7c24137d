/*
 * Gives grid cells equal spacing by splitting horizontalSpacing between each cell's left and right
 * sides by column, mirrored for right-to-left locales. Every item gets a bottom gap and only the
 * first row gets a top gap. The column is the adapter position modulo spanCount, so each item is
 * treated as one column wide, and a spanCount of 0 throws ArithmeticException.
 */
package app.recycler.decor

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class GridItemDecoration : RecyclerView.ItemDecoration {

    constructor(spanCount: Int, verticalSpacing: Int, horizontalSpacing: Int) {
        this.spanCount = spanCount
        this.verticalSpacing = verticalSpacing
        this.horizontalSpacing = horizontalSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        //位于第几列
        val c = childAdapterPosition % spanCount
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            //设置间距，左间距，让每个item所占空间一致
            outRect.left = horizontalSpacing - (c + 1) * horizontalSpacing / spanCount
            outRect.right = c * horizontalSpacing / spanCount
        } else {
            //设置间距，左间距，让每个item所占空间一致
            outRect.left = c * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (c + 1) * horizontalSpacing / spanCount
        }
        outRect.bottom = verticalSpacing  //设置下间距
        // Positions below spanCount are the first row.
        if (childAdapterPosition < spanCount) {
            outRect.top = verticalSpacing
        }
    }

    /**
     * These values are set only by the constructor.
     */
    private var spanCount = 0 //每行个数
    private var verticalSpacing = 0 //垂直间隔
    private var horizontalSpacing = 0 //水平间隔

}
