// Small working stand-in of RongCloud IMKit's ConversationListFragment for this app: a notice bar and a
// pull-to-refresh RecyclerView of conversation rows from its view model; a row opens the conversation (or, for a
// grouped row, the sub-list) unless the app's behavior listener handles the click.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class ConversationListFragment extends Fragment implements IViewProviderListener<BaseUiConversation> {
    public ConversationListAdapter mAdapter = new ConversationListAdapter(this);
    public RefreshLayout mRefreshLayout;
    public View mNoticeContainerView;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public ConversationListViewModel mConversationListViewModel;
    private TextView noticeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        noticeText = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        noticeText.setPadding(pad, pad, pad, pad);
        noticeText.setBackgroundColor(0xFFFFF4E5);
        noticeText.setVisibility(View.GONE);
        mNoticeContainerView = noticeText;
        // The app's customer-service entry (its conversation-list layout override): hidden until the app shows it.
        ConstraintLayout service = new ConstraintLayout(context);
        service.setId(com.innerchat.android.R.id.cl_customer_service);
        service.setVisibility(View.GONE);
        ImageView serviceIcon = new ImageView(context);
        serviceIcon.setImageResource(android.R.drawable.ic_dialog_email);
        serviceIcon.setPadding(pad, pad, pad, pad);
        service.addView(serviceIcon);
        root.addView(service, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(noticeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SmartRefreshLayout refresh = new SmartRefreshLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter);
        refresh.setRefreshContent(list);
        refresh.setOnRefreshListener(layout -> onConversationListRefresh(refresh));
        refresh.setOnLoadMoreListener(layout -> onConversationListLoadMore());
        mRefreshLayout = refresh;
        root.addView(refresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeUi();
    }

    /** Binds the view model's list, notice and refresh events to the views. */
    public void subscribeUi() {
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false, false, 0);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), list -> mAdapter.setDataCollection(list));
        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), this::updateNoticeContent);
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event.state == RefreshState.LoadFinish) mRefreshLayout.finishLoadMore();
            else if (event.state == RefreshState.RefreshFinish) mRefreshLayout.finishRefresh();
        });
    }

    public void updateNoticeContent(NoticeContent content) {
        if (content == null || noticeText == null) return;
        noticeText.setText(content.getContent());
        mNoticeContainerView.setVisibility(content.isShowNotice() ? View.VISIBLE : View.GONE);
    }

    public void onConversationListRefresh(RefreshLayout refreshLayout) {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(false, true, 0);
    }

    public void onConversationListLoadMore() {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(true, true, 0);
    }

    @Override
    public void onViewClick(int clickType, BaseUiConversation item) {
        ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getBehaviorListener();
        if (clickType == CLICK_PORTRAIT) {
            if (l != null) l.onConversationPortraitClick(getContext(), item.mCore.getConversationType(), item.mCore.getTargetId());
            return;
        }
        if (l != null && l.onConversationClick(getContext(), getView(), item)) return;
        if (item instanceof GatheredConversation) {
            RouteUtils.routeToSubConversationListActivity(getContext(), item.mCore.getConversationType(), null);
        } else {
            RouteUtils.routeToConversationActivity(getContext(), item.mCore.getConversationType(), item.mCore.getTargetId());
        }
    }

    @Override
    public boolean onViewLongClick(int clickType, BaseUiConversation item) {
        ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getBehaviorListener();
        // When no behavior listener takes the long click, nothing happens here; IMKit's list
        // instead opens its own options dialog, such as pinning or removing the conversation.
        return l != null && l.onConversationLongClick(getContext(), getView(), item);
    }
}
