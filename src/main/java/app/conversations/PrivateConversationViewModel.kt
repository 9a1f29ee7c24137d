/*
 * Loads private conversations page by page from RongIMClient and keeps the inherited
 * mUiConversationList in step with them. The list goes out through mConversationListLiveData, and
 * finish events go out through refreshEventLiveData. getConversationList handles paged fetches:
 * mLastSyncTime is the cursor for load-more, and a notifying refresh starts the list over.
 * updateByConversation merges a single conversation. Both paths share the same filter,
 * find-or-create and sort steps, and both post the same list instance each time.
 */
package app.conversations

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.billing.ConfigManager
import app.billing.PurchaseState
import io.rong.common.RLog
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.model.GroupConversation
import io.rong.imkit.conversationlist.model.PublicServiceConversation
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.concurrent.CopyOnWriteArrayList

class PrivateConversationViewModel(application: Application) :
    ConversationListViewModel(application) {
    private val tag: String = PrivateConversationViewModel::class.java.simpleName

    init {
        // Only PRIVATE is requested, since this array is spread as the type filter of
        // getConversationListByPage.
        mSupportedTypes = arrayOf(Conversation.ConversationType.PRIVATE)
    }

    public override fun getConversationList(
        isLoadMore: Boolean,
        needNotify: Boolean,
        time: Long,
    ) {
        // The caller's time is replaced: load-more resumes at mLastSyncTime, and every other call
        // uses 0.
        val time: Long = if (isLoadMore) mLastSyncTime else 0L
        RongIMClient.getInstance()
            .getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    RLog.d(tag, "getConversationListByPage.")
                    // Finish events are posted before the page is processed. With needNotify
                    // false, as in the first load from subscribeUi, no event is posted and the
                    // list is not cleared.
                    if (needNotify) {
                        if (isLoadMore) {
                            (refreshEventLiveData as MutableLiveData<Event.RefreshEvent>).postValue(Event.RefreshEvent(RefreshState.LoadFinish))
                        } else {
                            // A refresh clears the list before the result is checked. An empty
                            // first page posts the emptied list.
                            mUiConversationList.clear()
                            (refreshEventLiveData as MutableLiveData<Event.RefreshEvent>).postValue(Event.RefreshEvent(RefreshState.RefreshFinish))
                        }
                    }
                    // On a null or empty page, load-more posts nothing and the list stays as it
                    // was. A refresh posts the list, which is empty only if needNotify cleared it.
                    if (conversations == null || conversations.size == 0) {
                        if (!isLoadMore) {
                            mConversationListLiveData.postValue(mUiConversationList)
                        }
                        return
                    }
                    RLog.d(tag, "getConversationListByPage. size:" + conversations.size)

                    // The cursor is taken before filtering, so filtered-out items still advance
                    // it. For example, a page whose last item was sent at 5000 makes the next
                    // load-more request start from 5000.
                    mLastSyncTime = conversations[conversations.size - 1].getSentTime()

                    // The page is copied into a mutable list so it can be passed to the shared
                    // mDataFilter.
                    var filterList: MutableList<Conversation> =
                        CopyOnWriteArrayList<Conversation>(conversations)

                    filterList = mDataFilter.filtered(filterList)
                    // If the filter keeps nothing, nothing is added; a refresh posts the emptied list.
                    if (filterList !== null && filterList.size > 0) {
                        for (con in filterList) {
                            val config = ConfigManager.Holder.INSTANCE
                            val purchaseState = PurchaseState.PurchaseStateHolder.get()

                            val userId: String = con.targetId
                            val topUserIds = config.getTopOfficialUserIds2()
                            val serviceAccountUserId = config.getServiceAccountId()
                            topUserIds.add(serviceAccountUserId)

                            val tags = purchaseState.tags
                            // Top official users, the service account and any id in the purchase
                            // state's tags are kept out of this list. For example, with tags
                            // containing "u7", a conversation whose targetId is u7 is skipped.
                            if (!topUserIds.contains(userId) && (tags == null || !tags.contains(userId))
                            ) {
                                // An entry with the same type and target is updated in place, so
                                // overlapping pages or repeated loads without a clear don't add
                                // duplicates.
                                val conflict: BaseUiConversation? =
                                    findConversationFromList(
                                        con.conversationType,
                                        con.targetId,
                                        false
                                    )

                                if (conflict != null) {
                                    conflict.onConversationUpdate(con)
                                } else {
                                    // GROUP gets GroupConversation, both public-service types get
                                    // PublicServiceConversation, and every other type, PRIVATE
                                    // included, gets SingleConversation.
                                    val item: BaseUiConversation?
                                    if (con.conversationType == Conversation.ConversationType.GROUP) {
                                        item =
                                            GroupConversation(
                                                mApplication.applicationContext,
                                                con
                                            )
                                    } else if ((con.conversationType == Conversation.ConversationType.PUBLIC_SERVICE) || (con.conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                                        item =
                                            PublicServiceConversation(
                                                mApplication.applicationContext,
                                                con
                                            )
                                    } else {
                                        item =
                                            SingleConversation(
                                                mApplication.applicationContext,
                                                con
                                            )
                                    }
                                    mUiConversationList.add(item)
                                }
                            }
                        }

                        // Sorting runs once after all merges of the page, before the whole list is
                        // posted.
                        sort()
                        mConversationListLiveData.postValue(mUiConversationList)
                    } else if (!isLoadMore) {
                        mConversationListLiveData.postValue(mUiConversationList)
                    }
                }

                // An error posts the matching finish event so the indicator stops.
                override fun onError(e: RongIMClient.ErrorCode) {
                    // No list is posted and mLastSyncTime keeps its value, so a retried load-more
                    // asks for the same page.
                    if (needNotify) {
                        if (isLoadMore) {
                            (refreshEventLiveData as MutableLiveData<Event.RefreshEvent>).postValue(Event.RefreshEvent(RefreshState.LoadFinish))
                        } else {
                            (refreshEventLiveData as MutableLiveData<Event.RefreshEvent>).postValue(Event.RefreshEvent(RefreshState.RefreshFinish))
                        }
                    }
                }
            },
                time,
                mSizePerPage,
                *mSupportedTypes
            )
    }

    /**
     * Merges one conversation into the list. It is dropped if null, removed by the filter or of an
     * unsupported type. Otherwise it is updated in place or wrapped and appended, then the list is
     * sorted and posted. Unlike the paged path, no top-user or tags check is made here.
     */
    override fun updateByConversation(conversation: Conversation?) {
        if (conversation == null) {
            return
        }
        // The single conversation is wrapped in a list so the same mDataFilter can be used.
        var filterList: MutableList<Conversation?> = CopyOnWriteArrayList()
        filterList.add(conversation)
        filterList = mDataFilter.filtered(filterList)
        if (!((filterList !== null) && (filterList.size > 0) && isSupported(conversation.conversationType))) {
            return
        }

        var conflict: BaseUiConversation? = findConversationFromList(conversation.conversationType, conversation.targetId, false)
        if (conflict != null) {
            conflict.onConversationUpdate(conversation)
        } else {
            val item: BaseUiConversation?
            if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                item = GroupConversation(mApplication.applicationContext, conversation)
            } else if (conversation.conversationType == Conversation.ConversationType.PUBLIC_SERVICE ||
                conversation.conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE
            ) {
                item =
                    PublicServiceConversation(mApplication.applicationContext, conversation)
            } else {
                item = SingleConversation(mApplication.applicationContext, conversation)
            }
            mUiConversationList.add(item)
        }

        sort()
        // The same list instance is posted every time, so observers receive the shared list rather
        // than a copy.
        mConversationListLiveData.postValue(mUiConversationList)
    }
}
