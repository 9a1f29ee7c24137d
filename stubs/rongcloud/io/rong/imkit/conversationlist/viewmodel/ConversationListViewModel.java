// Small working stand-in of RongCloud IMKit's ConversationListViewModel for this app: pages the conversations
// RongIMClient keeps (filtered by the configured data processor) into list rows, keeps them up to date as
// conversations change (a conversation without a row of its own is placed by fetching the list again, so a
// subclass's paging rules, e.g. grouped rows, hold for it), posts the list again when user info arrives (a row's
// title and portrait), and posts refresh events and the connection notice.
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.conversationlist.model.GroupConversation;
import io.rong.imkit.conversationlist.model.PublicServiceConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationListViewModel extends AndroidViewModel implements IMCenter.EventListener {
    protected Application mApplication;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected CopyOnWriteArrayList<BaseUiConversation> mUiConversationList = new CopyOnWriteArrayList<>();
    protected BaseDataProcessor<Conversation> mDataFilter;
    protected long mLastSyncTime;
    protected int mSizePerPage = 50;
    protected Conversation.ConversationType[] mSupportedTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE,
            Conversation.ConversationType.PUBLIC_SERVICE};
    protected MediatorLiveData<List<BaseUiConversation>> mConversationListLiveData = new MediatorLiveData<>();
    private final MutableLiveData<Event.RefreshEvent> refreshEventLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoticeContent> noticeContentLiveData = new MutableLiveData<>();
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            if (mConversationListLiveData.getValue() != null) mConversationListLiveData.setValue(mUiConversationList);
        }

        @Override
        public void onGroupUpdate(Group group) {
        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {
        }
    };

    public ConversationListViewModel(Application application) {
        super(application);
        mApplication = application;
        mDataFilter = RongConfigCenter.conversationListConfig().getDataProcessor();
        IMCenter.getInstance().addEventListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeEventListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return mConversationListLiveData;
    }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() {
        return refreshEventLiveData;
    }

    public LiveData<NoticeContent> getNoticeContentLiveData() {
        return noticeContentLiveData;
    }

    /** Loads the first page (or, with loadMore, the page after mLastSyncTime) after delayTime ms. */
    public void getConversationList(boolean loadMore, boolean notifyRefresh, long delayTime) {
        mHandler.postDelayed(() -> RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (notifyRefresh) refreshEventLiveData.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                if (!loadMore) mUiConversationList.clear();
                if (!conversations.isEmpty()) {
                    mLastSyncTime = conversations.get(conversations.size() - 1).getSentTime();
                    List<Conversation> filtered = mDataFilter.filtered(conversations);
                    if (filtered != null) for (Conversation c : filtered) put(c);
                }
                sort();
                mConversationListLiveData.setValue(mUiConversationList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (notifyRefresh) refreshEventLiveData.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
            }
        }, loadMore ? mLastSyncTime : 0, mSizePerPage, mSupportedTypes), delayTime);
    }

    /** Updates (or adds) the row of one changed conversation and posts the list. */
    public void updateByConversation(Conversation conversation) {
        if (conversation == null || !isSupported(conversation.getConversationType())) return;
        List<Conversation> filtered = mDataFilter.filtered(new CopyOnWriteArrayList<>(Collections.singletonList(conversation)));
        if (filtered == null || filtered.isEmpty()) return;
        put(filtered.get(0));
        sort();
        mConversationListLiveData.setValue(mUiConversationList);
    }

    private void put(Conversation c) {
        BaseUiConversation row = findConversationFromList(c.getConversationType(), c.getTargetId(), false);
        if (row != null) {
            row.onConversationUpdate(c);
            return;
        }
        Conversation.ConversationType t = c.getConversationType();
        if (t == Conversation.ConversationType.GROUP) row = new GroupConversation(mApplication, c);
        else if (t == Conversation.ConversationType.PUBLIC_SERVICE || t == Conversation.ConversationType.APP_PUBLIC_SERVICE) row = new PublicServiceConversation(mApplication, c);
        else row = new SingleConversation(mApplication, c);
        mUiConversationList.add(row);
    }

    /** Top rows first, then the newest. */
    public void sort() {
        Collections.sort(mUiConversationList, (a, b) -> a.mCore.isTop() != b.mCore.isTop() ? (a.mCore.isTop() ? -1 : 1)
                : Long.compare(b.mCore.getSentTime(), a.mCore.getSentTime()));
    }

    /** The row of this conversation; with isGathered, the grouped row of its type. */
    public BaseUiConversation findConversationFromList(Conversation.ConversationType type, String targetId, boolean isGathered) {
        for (BaseUiConversation row : mUiConversationList) {
            if (row.mCore.getConversationType() != type || (row instanceof GatheredConversation) != isGathered) continue;
            if (isGathered || row.mCore.getTargetId().equals(targetId)) return row;
        }
        return null;
    }

    protected boolean isSupported(Conversation.ConversationType type) {
        return Arrays.asList(mSupportedTypes).contains(type);
    }

    /** This stand-in posts no system notifications, so there are none to clear. */
    public void clearAllNotification() {
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (isSupported(type) && findConversationFromList(type, targetId, false) == null) {
            getConversationList(false, false, 0);
            return;
        }
        RongIMClient.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                updateByConversation(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        noticeContentLiveData.setValue(new NoticeContent(connected ? "" : "Connection lost, reconnecting…", !connected));
    }
}
