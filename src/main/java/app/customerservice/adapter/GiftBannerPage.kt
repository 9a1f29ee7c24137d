/*
 * Renders each banner page as a four-column grid of gifts, creating a fresh MultiTypeAdapter for
 * the page's gift list on every bind. Taps in that grid go through ItemClickListener type 0 back
 * to this page's listener, which the host sets to learn the chosen Gift.
 */
package app.customerservice.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BaseViewHolder
import com.innerchat.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import app.recycler.decor.GridItemDecoration
import util.DensityUtils
import vip.weixiang.bean.repo.Gift

class GiftBannerPage : BaseBannerAdapter<MutableList<Gift>>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_list_gift
    }

    override fun bindData(holder: BaseViewHolder<MutableList<Gift>>?, data: MutableList<Gift>?, position: Int, pageSize: Int) {
        val giftAdapter = MultiTypeAdapter(6, data)
        giftAdapter.setOnItemClickListener(ItemClickListener(0, this))
        // With a null holder the adapter is built but never attached.
        if (holder != null) {
            val recyclerView = holder.findViewById<RecyclerView>(R.id.rv_list)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
            recyclerView.adapter = giftAdapter
            // A page can be rebound onto the same RecyclerView, so the spacing decoration is added
            // only once to keep offsets from stacking.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridItemDecoration(4, DensityUtils.dpToPx(15f), DensityUtils.dpToPx(50f)))
            }
        }
    }

    var listener: GiftSelectListener? = null

    fun interface GiftSelectListener {
        fun onGiftSelected(gift: Gift)
    }
}
