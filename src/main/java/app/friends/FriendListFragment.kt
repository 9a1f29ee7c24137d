/*
 * Shows a paged friend list. Pull-to-refresh and load-more both send a shared request through
 * FriendViewModel, and results reach the screen through friendsLiveData and a DispatchListener
 * observer. A RecyclerView with a linear layout displays the items through MultiTypeAdapter. The
 * request's pageNum is the only paging state, and each trigger changes it in place before asking
 * for data.
 */
package app.friends

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.DispatchListener
import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.ui.base.BaseVmFragment
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import params.FriendsListRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FriendListFragment : BaseVmFragment<FriendViewModel>() {
    lateinit var mAdapter: MultiTypeAdapter
    /**
     * One request object is shared by every load, so its pageNum carries over between calls.
     */
    var request = FriendsListRequest()

    override fun getLayoutId(): Int {
        return R.layout.fragment_friend
    }

    override fun initView() {
        val refreshListener = object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more asks for the next page, for example going from page 1 to page 2.
                request.pageNum += 1
                viewModel.getFriendsList(request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts paging from the first page.
                request.pageNum = 1
                viewModel.getFriendsList(request)
            }
        }

        // requireView throws when the fragment has no view, so this must run after the view is
        // created.
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        smartRefreshLayout.setOnRefreshListener(refreshListener)
        // The same object handles both gestures.
        smartRefreshLayout.setOnLoadMoreListener(refreshListener)

        mAdapter = MultiTypeAdapter(10, 0)
        mAdapter.setOnItemClickListener(ItemClickListener(7, this))
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
    }

    override fun loadData() {
        // The observer follows the fragment's lifecycle and is removed when the fragment is
        // destroyed.
        viewModel.friendsLiveData.observe(this, DispatchListener(24, this))
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches using the current pageNum, which is the last page requested and
        // not necessarily page 1.
        viewModel.getFriendsList(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val START_INDEX = 0
    }
}
