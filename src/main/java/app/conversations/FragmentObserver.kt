/*
 * Turns LiveData emissions from PrivateConversationViewModel into updates on
 * PrivateConversationFragment, with one observer instance per stream, chosen by kind. It casts
 * each payload to the type its kind expects, so a payload of another type fails at the cast. It
 * then writes straight into the fragment's adapter, handler, notice container and refresh layout.
 */
package app.conversations

import android.view.View
import androidx.lifecycle.Observer
import app.ui.base.TaskRunnable
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.event.Event
import io.rong.imkit.model.NoticeContent
import io.rong.imkit.widget.refresh.constant.RefreshState

// kind: 0 = conversation list, 1 = notice content, anything else = refresh event
internal class FragmentObserver(
    private val fragment: PrivateConversationFragment,
    private val kind: Int,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> fragment.mAdapter.setDataCollection(o as List<BaseUiConversation>)
            1 -> {
                val content = o as NoticeContent
                if (fragment.mNoticeContainerView.visibility == View.GONE) {
                    // While the notice container is hidden, the content is not applied; a
                    // TaskRunnable with code 3 is posted to run after 4000 ms instead.
                    fragment.mHandler.postDelayed(TaskRunnable(3, fragment), 4000)
                } else {
                    fragment.updateNoticeContent(content)
                }
            }

            else -> {
                val refreshEvent = o as Event.RefreshEvent
                val state = refreshEvent.state
                // Any other refresh state is ignored.
                if (state == RefreshState.LoadFinish) {
                    fragment.mRefreshLayout.finishLoadMore()
                } else if (state == RefreshState.RefreshFinish) {
                    fragment.mRefreshLayout.finishRefresh()
                }
            }
        }
    }
}
