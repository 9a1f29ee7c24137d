/*
 * Forwards a click on a list row, or on a view inside it, to one of the adapter's two registered
 * listeners, passing the holder's current adapter position. No listener registered means the click
 * is ignored.
 */
package multiitem

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(
    private val holder: BaseViewHolder,
    private val adapter: ListAdapter<*, *>,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // type 0 reports a click on the item, any other type a click on a child view
        when (type) {
            0 -> {
                var position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to an adapter position right now, so
                // the click is dropped instead of reporting -1.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                position -= +0
                adapter.getOnItemClickListener()?.onItemClick(adapter, v, position)
            }

            else -> {
                var position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                position -= +0
                adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, v, position)
            }
        }
    }
}
