/*
 * Shows the charm rank list in a vertical RecyclerView. initView builds the adapter and list, then
 * asks the view model to load the rank list into its liveData, and loadData observes that liveData
 * with a DispatchListener. Views found through findCachedView are kept in viewCache, which is
 * emptied in onDestroyView so views from a destroyed layout are not reused.
 */
package app.rank.charm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.DispatchListener
import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.recycler.decor.LinearSpacingDecoration
import app.ui.base.BaseVmFragment
import com.innerchat.android.R
import util.DensityUtils
import vip.weixiang.bean.req.anchor.RankListReq
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity

class CharmFragment : BaseVmFragment<CharmViewModel>() {

    /**
     * Keyed by view id and valid only for the current view hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()
    lateinit var mAdapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_charm
    }

    override fun initView() {
        mAdapter = MultiTypeAdapter(5, null as Any?).apply {
            // 设置点击事件回调
            itemClickListener = ItemClickListener(8, this@CharmFragment)
        }
        (findCachedView(R.id.mRecyclerViewList) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(
                        LinearSpacingDecoration(
                            space = DensityUtils.dp(10f),
                            orientation = RecyclerView.VERTICAL,
                            includeEdge = true
                        )
            )
        }

        val vm = viewModel
        val reqVo = RankListReq()
        // The rankList call is passed as a lambda, with vm.liveData as the target for its result.
        vm.request({ vm.rankList(reqVo) }, vm.liveData)
    }

    override fun loadData() {
        val viewModel = this.viewModel
        viewModel.liveData.observe(this, DispatchListener(25, this))
    }

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns null before the view exists or for an unknown id; null results are not cached, so a
     * later call looks again.
     */
    fun findCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId)
            if (cached != null) {
                viewCache[viewId] = cached
            }
        }
        return cached
    }

    fun openAnchorInfo(anchorId: String?) = AnchorInfoActivity.Launcher.start(610, requireContext(), anchorId)
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
