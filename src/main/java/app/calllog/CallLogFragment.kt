/*
 * Lists the current user's call logs from a local greenDAO table in a RecyclerView with
 * pull-to-refresh. initView wires up the refresh layout and adapter. loadCallLogs, run on each
 * resume and each pull, queries the table and toggles the empty-state view. Looked-up views stay
 * in viewCache until onDestroyView.
 */
package app.calllog

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.DataModule
import app.billing.UserManager
import app.customerservice.adapter.MultiTypeAdapter
import app.customerservice.adapter.ItemClickListener
import app.ui.base.BaseFragment
import cache.greendao.CallLogDao
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CallLogFragment : BaseFragment() {

    val viewCache = mutableMapOf<Int, View>()

    lateinit var mAdapter: MultiTypeAdapter

    override fun clearCache() {
        viewCache.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call
    }

    fun getCachedView(id: Int): View? {
        // The non-local return skips caching a missing view or a null root, so a later call
        // retries the lookup.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached references into the destroyed view hierarchy.
        clearCache()
    }

    override fun initView() {
        (getCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout).apply {
            setOnRefreshListener {
                loadCallLogs()
            }
            // Every row loads at once, so no paging is needed.
            setEnableLoadMore(false)
        }

        mAdapter = MultiTypeAdapter(4).apply {
            itemClickListener = ItemClickListener(6, this@CallLogFragment)
        }

        getCachedView(R.id.mRecyclerView)!!.apply {
            this as RecyclerView
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
    }


    fun loadCallLogs() {
        (getCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout).finishRefresh(true)
        DataModule.Holder.INSTANCE.getDataService().callLogDao.let { dao ->
            val userId = UserManager.Holder.INSTANCE.getUserId2()
            // The current user's call logs, newest first.
            val result: List<*> = dao.queryBuilder()
                .where(CallLogDao.Properties.LocalUserId.eq(userId))
                .orderDesc(CallLogDao.Properties.LogId)
                .list()
            // An empty list shows the no-data view, and both branches still pass the list so old
            // rows are cleared.
            if (result.isEmpty()) {
                getCachedView(R.id.mIncludeNoData)!!.isGone = false
                mAdapter.setList(result)
            } else {
                getCachedView(R.id.mIncludeNoData)!!.isVisible = false
                mAdapter.setList(result)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so rows written while paused appear.
        loadCallLogs()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
