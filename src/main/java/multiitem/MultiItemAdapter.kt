/*
 * Lets one adapter show rows with different layouts by mapping each item's own itemType to a
 * layout id. getDefItemViewType reads the type from the item at a position, and
 * onCreateDefViewHolder looks up its layout. addItemType must register every type before rows of
 * that type are created.
 */
package multiitem

import android.util.SparseIntArray
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 数据和viewType都统一处理
 */
abstract class MultiItemAdapter<T : MultiItemEntity, VH : BaseViewHolder>(
    itemType: Int,
) : ListAdapter<T, VH>(0, null) {

    /**
     * Created on first use. Keys are item types and values are layout resource ids.
     */
    private val layoutIds = lazy { SparseIntArray() }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layoutIds.value[viewType]
        // SparseIntArray returns 0 for a missing key, so 0 here means the type was never
        // registered.
        if (layoutResId == 0) {
            throw IllegalArgumentException("ViewType: $viewType found layoutResId，please use addItemType() first!")
        }
        return createBaseViewHolder(parent, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    fun addItemType(type: Int, layoutResId: Int) {
        layoutIds.value.put(type, layoutResId)
    }
}
