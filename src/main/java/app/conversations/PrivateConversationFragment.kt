/*
 * Shows the private conversation list on top of the library's SubConversationListFragment.
 * subscribeUi creates PrivateConversationViewModel, loads the first page without finish events and
 * binds three FragmentObserver instances to its streams. Refresh, load-more and each resume then
 * request pages through that same view model.
 */
package app.conversations

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.billing.ConfigManager
import com.innerchat.android.R
import io.rong.imkit.subconversationlist.SubConversationListFragment
import io.rong.imkit.widget.refresh.api.RefreshLayout

class PrivateConversationFragment : SubConversationListFragment() {
    override fun onConversationListLoadMore() {
        // Passing true makes the view model page on from its last sync time; the trailing 0 is
        // ignored there.
        viewModel?.getConversationList(true, true, 0)
    }

    override fun onConversationListRefresh(refreshLayout: RefreshLayout) {
        viewModel?.getConversationList(false, true, 0)
    }

    /**
     * Set in subscribeUi; until then the safe calls skip every load.
     */
    var viewModel: PrivateConversationViewModel? = null
    private val cache = LinkedHashMap<Any, Any>()

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.clearAllNotification()
        // Each resume reloads from the start with notify on, which also clears the list and posts
        // RefreshFinish.
        viewModel?.getConversationList(false, true, 0)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val customerService = rootView.findViewById<ConstraintLayout>(R.id.cl_customer_service)
        
        // The entry is shown only if isReviewPackage is false and the layout has the view; a tap
        // opens a private chat with the service account id.
        if (!ConfigManager.Holder.INSTANCE.isReviewPackage && customerService != null) {
            customerService.visibility = View.VISIBLE
            customerService.setOnClickListener {
                RouteUtils.routeToConversationActivity(requireContext(), Conversation.ConversationType.PRIVATE,
                    ConfigManager.Holder.INSTANCE.serviceAccountId)
            }
        }
    }

    override fun subscribeUi() {
        val _viewModel = ViewModelProvider(this)[PrivateConversationViewModel::class.java]
        viewModel = _viewModel
        _viewModel.getConversationList(false, false, 0)
        _viewModel.conversationListLiveData?.observe(this, FragmentObserver(this, 0))
        _viewModel.noticeContentLiveData?.observe(this, FragmentObserver(this, 1))
        _viewModel.refreshEventLiveData?.observe(this, FragmentObserver(this, 2))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
