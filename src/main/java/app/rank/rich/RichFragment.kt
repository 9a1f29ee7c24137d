/*
 * Displays a vertical user rank list: initView configures the RecyclerView and has RankViewModel
 * request the rank from UserApi into rankLiveData, which loadData observes through a
 * DispatchListener.
 */
package app.rank.rich

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.UserApi
import app.banner.DispatchListener
import app.customerservice.adapter.MultiTypeAdapter
import app.recycler.decor.LinearSpacingDecoration
import app.ui.base.ApiServiceFactory
import app.ui.base.BaseVmFragment
import util.DensityUtils
import com.innerchat.android.R
import vip.weixiang.bean.req.user.UserRankListReq

class RichFragment : BaseVmFragment<RankViewModel>() {
    /**
     * Reading it before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_rich
    }

    override fun initView() {
        mAdapter = MultiTypeAdapter(15, null as Any?)
        val mRecyclerViewList = requireView().findViewById<RecyclerView>(R.id.mRecyclerViewList)
        mRecyclerViewList.setLayoutManager(LinearLayoutManager(requireContext()))
        mRecyclerViewList.setAdapter(mAdapter)
        // Adds 10dp spacing, converted to pixels, between vertical items.
        mRecyclerViewList.addItemDecoration(
            LinearSpacingDecoration(
                DensityUtils.dpToPx(10f),
                LinearLayoutManager.VERTICAL,
                true
            )
        )
        //排行榜列表
        val req = UserRankListReq()
        // Sends a default UserRankListReq; the call is wrapped in a lambda and rankLiveData is
        // passed as its target.
        viewModel.request({ ApiServiceFactory.createService(UserApi::class.java).getUserRank(req) }, viewModel.rankLiveData)
    }

    override fun loadData() {
        // Observing with the fragment as owner ties updates to its lifecycle.
        viewModel.rankLiveData.observe(
            this,
            DispatchListener(
                26,
                this
            )
        )
    }

    companion object {
        const val PAGE_TYPE = 0
    }
}
