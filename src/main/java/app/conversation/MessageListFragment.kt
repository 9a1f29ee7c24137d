/*
 * Shows the conversation list by extending the parent ConversationListFragment: subscribeUi swaps
 * in ImViewModel and connects three LiveData streams to the adapter, the notice bar and the
 * refresh layout. The list is reloaded and notifications are cleared on every resume, and also
 * whenever an update changes the number of conversations. lastListSize carries the previous count
 * from one update to the next. A page-view lifecycle observer is added in onStart and removed in
 * onDestroy. onViewCreated shows a customer-service entry outside review builds.
 */
package app.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.conversation.ConversationListSortViewModel as ImViewModel
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.widget.refresh.constant.RefreshState

import app.billing.ConfigManager

import com.innerchat.android.R

import vip.weixiang.log.BonbonLogPVLifeCycleImpl

/**
 * 消息列表
 */
class MessageListFragment : ConversationListFragment() {
    /**
     * Lazy, so onStart and onDestroy add and remove one shared instance; adding the same instance
     * again on a later onStart has no extra effect in the lifecycle registry.
     */
    private val pvLifeCycle by lazy { BonbonLogPVLifeCycleImpl(javaClass) }
    // 上次收到的会话数量，-1 表示尚未收到
    private var lastListSize = -1

    @SuppressLint("FragmentLiveDataObserve")
    override fun subscribeUi() {
        // Replaces the parent's view model before any observer is attached; the cast on the next
        // line depends on this.
        mConversationListViewModel = ViewModelProvider(this).get(ImViewModel::class.java)
        (mConversationListViewModel as ImViewModel).getConversationList(false, false, 500L)
        mConversationListViewModel?.conversationListLiveData?.observe(this) {
            mAdapter.setDataCollection(it)
            // The first update is skipped, and later updates reload only when the size changes.
            // For example, 3 items then 4 triggers one reload; the reloaded list also has 4, so it
            // stops there.
            if (lastListSize >= 0 && lastListSize != it.size) {
                mConversationListViewModel?.clearAllNotification()
                mConversationListViewModel?.getConversationList(false, true, 500L)
            }
            lastListSize = it.size
        }
        mConversationListViewModel?.noticeContentLiveData?.observe(this) { content ->
            // 提示栏隐藏时延迟后再显示
            if (mNoticeContainerView.visibility == View.GONE) {
                // Reads the LiveData's current value after 4000 ms instead of using content, so
                // the newest notice is shown.
                mHandler.postDelayed({
                    updateNoticeContent(mConversationListViewModel?.noticeContentLiveData?.value)
                }, 4000L)
            } else {
                updateNoticeContent(content)
            }
        }
        mConversationListViewModel?.refreshEventLiveData?.observe(this) { event ->
            if (event.state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore()
            } else if (event.state == RefreshState.RefreshFinish) {
                mRefreshLayout.finishRefresh()
            }
        }
    }

    override fun onDestroy() {
        try {
            lifecycle.removeObserver(pvLifeCycle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        lifecycle.addObserver(pvLifeCycle)
    }

    override fun onResume() {
        super.onResume()
        mConversationListViewModel?.clearAllNotification()
        mConversationListViewModel?.getConversationList(false, true, 500L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable because the layout may not contain this view; when it is missing, or in a
        // review build, the entry is left as the layout sets it.
        val clCustomerService: ConstraintLayout? = view.findViewById(R.id.cl_customer_service)
        // 审核包不显示客服入口
        if (!ConfigManager.Holder.INSTANCE.isReviewPackage() && clCustomerService != null) {
            clCustomerService.visibility = View.VISIBLE
            clCustomerService.setOnClickListener {
                // Opens the conversation with the service account.
                RouteUtils.routeToConversationActivity(requireContext(), Conversation.ConversationType.PRIVATE,
                    ConfigManager.Holder.INSTANCE.serviceAccountId)
            }
        }
    }
}
