/*
 * Shows the user's block list in a pull-to-refresh list. loadData observes the view model's
 * blockListLiveData once, and onResume requests fetchBlockList into that same LiveData, so the
 * list reloads each time the screen comes back to the foreground.
 */
package vip.weixiang.ui.blockedList

import androidx.recyclerview.widget.LinearLayoutManager
import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.ui.base.BaseVmActivity
import com.innerchat.android.R
import kotlinx.android.synthetic.main.activity_blocked_list.*
import ui.blocked.fetchBlockList
import ui.blocked.BlockedListObserver
import ui.blocked.BlockedListViewModel

/**
 * 黑名单列表
 */
class BlockedListActivity : BaseVmActivity<BlockedListViewModel>() {

    lateinit var mAdapter: MultiTypeAdapter

    override fun initView() {
        showLoadingDialog(getString(R.string.loading))

        // Configure the refresh layout
        mSmartRefreshLayout.apply {
            // The same observer type serves both refresh gestures and LiveData updates for the
            // list.
            setOnRefreshListener(BlockedListObserver(this@BlockedListActivity))
            setEnableRefresh(true)
            // Only pull-to-refresh is enabled; this layout gives no load-more trigger.
            setEnableLoadMore(false)
        }

        mAdapter = MultiTypeAdapter(3, 0).apply {
            itemClickListener = ItemClickListener(2, this@BlockedListActivity)
        }

        val recyclerView = mRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    override fun loadData() {
        viewModel.blockListLiveData.observe(this, BlockedListObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blocked_list
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the first load also happens here, after loadData has
        // attached the observer.
        viewModel.request(
            { fetchBlockList(viewModel) }, viewModel.blockListLiveData
        )
    }
}
