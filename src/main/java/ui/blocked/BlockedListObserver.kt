/*
 * Closes the blocked-list refresh loop: a pull-to-refresh asks the activity's view model to fetch
 * into blockListLiveData, and each value posted there stops the refresh animation, shows or hides
 * the empty view and replaces the adapter's data.
 */
package ui.blocked

import android.view.View
import androidx.lifecycle.Observer
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import vip.weixiang.ui.blockedList.BlockedListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

// Refresh listener and list observer of BlockedListActivity.
class BlockedListObserver(private val activity: BlockedListActivity) : OnRefreshListener, Observer<Any?> {
    override fun onRefresh(layout: RefreshLayout) {
        // Reload the blocked list into the view model's live data
        val viewModel = activity.viewModel
        viewModel.request({ fetchBlockList(viewModel) }, viewModel.blockListLiveData)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        val list = t as List<Any?>?
        activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
        // A null or empty list shows the no-data view (0 is View.VISIBLE, 8 is View.GONE), and a
        // null list is still passed on to setList.
        if (list == null || list.isEmpty()) {
            activity.findViewById<View>(R.id.mIncludeNoData).setVisibility(0)
        } else {
            activity.findViewById<View>(R.id.mIncludeNoData).setVisibility(8)
        }
        activity.mAdapter.setList(list?.toMutableList())
    }
}
