/*
 * Builds and orders the conversation list for the inherited list screen. Reload requests are
 * debounced by a flag and a delayed FetchTask. The task pages conversations from RongIMClient,
 * appends empty entries for configured official accounts missing from the page, filters them, and
 * updates or creates matching UI items in mUiConversationList. After each non-empty page, sort()
 * puts official accounts first, gathered conversations next and the rest in ConversationComparator
 * order. The list is then posted to mConversationListLiveData, and refresh or load-more finish
 * events tell the refresh widget to stop.
 */
package app.conversation

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.billing.ConfigManager
import app.billing.PurchaseState
import app.chat.text.UnreadGatheredConversation

import io.rong.common.RLog
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imkit.conversationlist.model.GroupConversation
import io.rong.imkit.conversationlist.model.PublicServiceConversation
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList

class ConversationListSortViewModel(application: Application) :
    ConversationListViewModel(application) {
    private val tag = ConversationListSortViewModel::class.java.simpleName
    /**
     * True from when a FetchTask is scheduled until it starts running. Further calls in that
     * window are dropped, so several requests within delayTime collapse into one fetch that uses
     * the first call's flags.
     */
    private var fetching = false
    override fun getConversationList(requsetHistoryMesage: Boolean, notifyRefresh: Boolean, delayTime: Long) {
        if (!fetching) {
            fetching = true
            mHandler.postDelayed(
                FetchTask(requsetHistoryMesage, notifyRefresh),
                delayTime
            )
        }
    }

    /**
     * Rebuilds mUiConversationList in three groups: items whose targetId is in
     * topOfficialUserIds2, then GatheredConversation items, then the rest. Only the last group is
     * sorted; the first two keep their current relative order. The GatheredConversation test runs
     * first, so such an item stays in the second group even if its target is an official id.
     */
    override fun sort() {
        val manager = ConfigManager.Holder.INSTANCE
        val officialIds = manager.topOfficialUserIds2
        val topConversationList = ArrayList<BaseUiConversation>()
        val gatheredConversationList = ArrayList<BaseUiConversation>()
        val normalConversationList = ArrayList<BaseUiConversation>()
        for (conversation in mUiConversationList) {
            if (conversation is GatheredConversation) {
                gatheredConversationList.add(conversation)
            } else if (officialIds.contains(conversation.mCore.targetId)) {
                topConversationList.add(conversation)
            } else {
                normalConversationList.add(conversation)
            }
        }
        Collections.sort(normalConversationList, ConversationComparator())
        // The same list instance is cleared and refilled rather than replaced, and the order of
        // the addAll calls fixes the group order.
        mUiConversationList.clear()
        mUiConversationList.addAll(topConversationList)
        mUiConversationList.addAll(gatheredConversationList)
        mUiConversationList.addAll(normalConversationList)
    }

    /**
     * One fetch run for a single page of conversations. History loads (mRequsetHistoryMesage true)
     * pass mLastSyncTime as the start time; other requests pass 0. Every request uses mSizePerPage
     * and mSupportedTypes.
     */
    private inner class FetchTask(private val mRequsetHistoryMesage: Boolean, private val notifyRefresh: Boolean) : Runnable {
        override fun run() {
            // Reset before the request is sent, so a new getConversationList call can be scheduled
            // while this one is still waiting for its callback.
            fetching = false
            RongIMClient.getInstance()
                .getConversationListByPage(
                    object : RongIMClient.ResultCallback<List<Conversation>>() {
                        override fun onSuccess(conversations: List<Conversation>?) {
                            RLog.d(tag, "getConversationListByPage.")
                            // Without notifyRefresh, no event is posted and the list is not
                            // cleared, so the page is merged into the existing items.
                            if (notifyRefresh) {
                                if (mRequsetHistoryMesage) {
                                    (getRefreshEventLiveData() as MutableLiveData<Event.RefreshEvent>).postValue(
                                        Event.RefreshEvent(
                                            RefreshState.LoadFinish
                                        )
                                    )
                                } else {
                                    // A non-history refresh drops the old items before the new
                                    // page is merged; postValue lets the callback publish from any
                                    // thread.
                                    mUiConversationList.clear()
                                    (getRefreshEventLiveData() as MutableLiveData<Event.RefreshEvent>).postValue(
                                        Event.RefreshEvent(
                                            RefreshState.RefreshFinish
                                        )
                                    )
                                }
                            }
                            // On a null or empty page, mLastSyncTime does not change and the
                            // current list is posted as it stands.
                            if (conversations != null && conversations.size != 0) {
                                RLog.d(
                                    tag, "getConversationListByPage. size:" + conversations.size
                                )
                                // The last element's sentTime becomes the start time that the next
                                // history request passes to getConversationListByPage.
                                mLastSyncTime = conversations[conversations.size - 1].sentTime
                                // Copied into a mutable list so placeholder conversations can be
                                // appended without changing the callback's list.
                                val tmpCons = CopyOnWriteArrayList(conversations)
                                // Each configured official id missing from the page's targetIds
                                // gets an empty PRIVATE conversation with notifications on, so
                                // that account is listed even without messages. Example: ids [a,
                                // b] and a page holding only a adds one placeholder for b. A null
                                // strategy or id list skips this step. These ids come from
                                // strategy, while sort() uses topOfficialUserIds2.
                                val officialServices = ConfigManager.Holder.INSTANCE.strategy?.topOfficialUserIds
                                if (officialServices != null) {
                                    for (i in officialServices.indices) {
                                        var exists = false
                                        val userId = officialServices[i]
                                        for (j in tmpCons.indices) {
                                            if (tmpCons[j].targetId == userId) {
                                                exists = true
                                            }
                                        }
                                        if (!exists) {
                                            val conversation = Conversation()
                                            conversation.conversationType = Conversation.ConversationType.PRIVATE
                                            conversation.targetId = userId
                                            conversation.notificationStatus =
                                                Conversation.ConversationNotificationStatus.NOTIFY
                                            tmpCons.add(conversation)
                                        }
                                    }
                                }
                                val filtered: List<Conversation>? = mDataFilter.filtered(tmpCons)
                                // With nothing left after filtering, the current list is posted
                                // and the method returns before sort().
                                if (filtered == null || filtered.size <= 0) {
                                    mConversationListLiveData.postValue(mUiConversationList)
                                    return
                                }
                                // Routing per conversation: a target found in topOfficialUserIds2,
                                // in the service account id or in PurchaseState tags keeps
                                // isTopOfficialService false and gets its own row. Any other
                                // target sets it true and is shown as an
                                // UnreadGatheredConversation.
                                for (conversation in filtered) {
                                    var isTopOfficialService = false
                                    val purchaseState = PurchaseState.getInstance()
                                    val manager = ConfigManager.Holder.INSTANCE
                                    val id = conversation.targetId
                                    val officialIds = manager.topOfficialUserIds2
                                    officialIds.add(manager.getServiceAccountId())
                                    val tags = purchaseState.tags
                                    if (officialIds.contains(id) ||
                                        (tags != null && tags.contains(id))
                                    ) {
                                        //vip对话
                                    } else {
                                        isTopOfficialService = true
                                    }
                                    // When findConversationFromList returns an item for this type,
                                    // target and flag, that item takes the new data. Only a null
                                    // result creates a new item, which is appended at the end.
                                    val uiConversation = findConversationFromList(
                                        conversation.conversationType,
                                        conversation.targetId,
                                        isTopOfficialService
                                    )
                                    if (uiConversation != null) {
                                        uiConversation.onConversationUpdate(conversation)
                                    } else {
                                        // The flag takes precedence over conversation type.
                                        // Otherwise GROUP gives GroupConversation, PUBLIC_SERVICE
                                        // or APP_PUBLIC_SERVICE give PublicServiceConversation,
                                        // and every other type, including the PRIVATE
                                        // placeholders, gives SingleConversation.
                                        val uiConversation: BaseUiConversation = if (isTopOfficialService) {
                                            UnreadGatheredConversation(
                                                mApplication.getApplicationContext(),
                                                conversation
                                            )
                                        } else if (conversation.conversationType.equals(
                                                Conversation.ConversationType.GROUP
                                            )
                                        ) {
                                            GroupConversation(
                                                mApplication.getApplicationContext(),
                                                conversation
                                            )
                                        } else if (conversation.conversationType.equals(
                                                Conversation.ConversationType.PUBLIC_SERVICE
                                            ) ||
                                            conversation.conversationType.equals(
                                                Conversation.ConversationType.APP_PUBLIC_SERVICE
                                            )
                                        ) {
                                            PublicServiceConversation(
                                                mApplication.getApplicationContext(),
                                                conversation
                                            )
                                        } else {
                                            SingleConversation(
                                                mApplication.getApplicationContext(),
                                                conversation
                                            )
                                        }
                                        mUiConversationList.add(uiConversation)
                                    }
                                }
                                // New items were appended at the end, so sorting is needed to move
                                // them into their group and time position.
                                sort()
                            }
                            mConversationListLiveData.postValue(mUiConversationList)
                        }

                        override fun onError(e: RongIMClient.ErrorCode) {
                            // On failure the list is left unchanged. A finish event is still
                            // posted, without checking notifyRefresh, so a running refresh or
                            // load-more indicator stops.
                            if (mRequsetHistoryMesage) {
                                (getRefreshEventLiveData() as MutableLiveData<Event.RefreshEvent>).postValue(
                                    Event.RefreshEvent(
                                        RefreshState.LoadFinish
                                    )
                                )
                            } else {
                                (getRefreshEventLiveData() as MutableLiveData<Event.RefreshEvent>).postValue(
                                    Event.RefreshEvent(
                                        RefreshState.RefreshFinish
                                    )
                                )
                            }
                        }
                    },
                    if (mRequsetHistoryMesage) mLastSyncTime else 0L,
                    mSizePerPage,
                    *mSupportedTypes
                )
        }

    }

    class ConversationComparator : Comparator<BaseUiConversation> {
        /**
         * Pinned items (mCore.isTop) come before unpinned ones; within the same pin state, the
         * later sentTime comes first. Example: pinned at 100 against unpinned at 500 returns -1,
         * so the pinned one leads; two unpinned at 500 and 100 also return -1, keeping 500 first.
         * Equal times return 0, and since Collections.sort is stable those items keep their prior
         * order.
         */
        override fun compare(o1: BaseUiConversation, o2: BaseUiConversation): Int {
            return if (o1.mCore.isTop && o2.mCore.isTop || !o1.mCore.isTop && !o2.mCore.isTop) {
                if (o1.mCore.sentTime > o2.mCore.sentTime) {
                    -1
                } else if (o1.mCore.sentTime < o2.mCore.sentTime) {
                    1
                } else {
                    0
                }
            } else if (o1.mCore.isTop && !o2.mCore.isTop) {
                -1
            } else if (!o1.mCore.isTop && o2.mCore.isTop) {
                1
            } else {
                0
            }
        }
    }


}
