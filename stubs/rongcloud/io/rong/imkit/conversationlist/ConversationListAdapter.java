// Small working stand-in of RongCloud IMKit's ConversationListAdapter for this app: the conversation rows, drawn by
// the providers of RongConfigCenter.conversationListConfig(); clicks go to the list fragment. A row's own view is
// `list_item` (an id of the app's R) where its layout names none.
package io.rong.imkit.conversationlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<BaseUiConversation> data = new ArrayList<>();
    private final ProviderManager<BaseUiConversation> providers = RongConfigCenter.conversationListConfig().getProviderManager();
    private final IViewProviderListener<BaseUiConversation> listener;

    public ConversationListAdapter(IViewProviderListener<BaseUiConversation> listener) {
        this.listener = listener;
    }

    public void setDataCollection(List<BaseUiConversation> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return providers.getProviderIndex(data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = providers.getProvider(viewType).onCreateViewHolder(parent, viewType);
        if (holder.itemView.getId() == android.view.View.NO_ID) holder.itemView.setId(com.innerchat.android.R.id.list_item);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseUiConversation item = data.get(position);
        providers.getProvider(holder.getItemViewType()).bindViewHolder(holder, item, position, data, listener);
        holder.itemView.setOnClickListener(v -> listener.onViewClick(IViewProviderListener.CLICK_ITEM, item));
        holder.itemView.setOnLongClickListener(v -> listener.onViewLongClick(IViewProviderListener.CLICK_ITEM, item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
