package multiitem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the app's lists: BRVAH's BaseQuickAdapter under the names the lists use.
 */
abstract class ListAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    /** The adapter's list, the same one as data. */
    val items: MutableList<T> get() = data

    /** The row-tap listener (BaseQuickAdapter's OnItemClickListener). */
    var itemClickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)
}
