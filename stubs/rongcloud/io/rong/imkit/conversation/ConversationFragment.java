// Small working stand-in of RongCloud IMKit's ConversationFragment for this app: the chat with the target named by
// the activity's extras ("targetId", "ConversationType"): a RecyclerView of its messages drawn by the registered
// message providers, and the input bar (RongExtension: an EditText and a send button). Opening it clears the conversation's unread count.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment implements IMCenter.EventListener {
    private final List<UiMessage> data = new ArrayList<>();
    private final ProviderManager<UiMessage> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
    private final Adapter adapter = new Adapter();
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGroupUpdate(io.rong.imlib.model.Group group) {
        }

        @Override
        public void onGroupUserInfoUpdate(io.rong.imkit.userinfo.model.GroupUserInfo info) {
        }
    };
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RecyclerView list;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        String typeName = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        if (typeName != null) type = Conversation.ConversationType.valueOf(typeName);
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setStackFromEnd(true);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        extension.setOnSendListener(v -> send());
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMCenter.getInstance().addEventListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        // Loads only the latest 100 messages, once, and ignores a failed load; IMKit's fragment
        // also lets the user pull the list to load older history, which this stub has no way to
        // do.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                data.clear();
                // Messages that no registered provider draws are left out of the list here, where
                // IMKit instead shows them with its fallback row for unknown messages.
                for (Message m : messages) if (providers.getProviderIndex(new UiMessage(m)) >= 0) data.add(new UiMessage(m));
                adapter.notifyDataSetChanged();
                if (list != null && !data.isEmpty()) list.scrollToPosition(data.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeEventListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        list = null;
        super.onDestroyView();
    }

    /**
     * Only typed text can be sent, as one TextMessage; IMKit's input bar also offers voice, emoji
     * and plugin panels, which this stub has none of.
     */
    private void send() {
        String text = extension.getInputEditText().getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) return;
        extension.getInputEditText().setText("");
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
    }

    @Override
    public void onMessage(Message message) {
        if (message.getConversationType() != type || !TextUtils.equals(message.getTargetId(), targetId)) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMessageId() == message.getMessageId()) {
                data.get(i).setMessage(message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        UiMessage ui = new UiMessage(message);
        if (providers.getProviderIndex(ui) < 0) return;
        data.add(ui);
        adapter.notifyItemInserted(data.size() - 1);
        if (list != null) list.scrollToPosition(data.size() - 1);
        if (isResumed() && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            IMCenter.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {
        @Override
        public int getItemViewType(int position) {
            return providers.getProviderIndex(data.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return providers.getProvider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IViewProvider<UiMessage> provider = providers.getProvider(holder.getItemViewType());
            provider.bindViewHolder(holder, data.get(position), position, data, this);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onViewClick(int clickType, UiMessage ui) {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (l == null) return;
            if (clickType == CLICK_PORTRAIT) {
                String sender = ui.getSenderUserId();
                UserInfo info = RongUserInfoManager.getInstance().getUserInfo(sender);
                l.onUserPortraitClick(getContext(), type, info != null ? info : new UserInfo(sender, null, null), targetId);
            } else {
                l.onMessageClick(getContext(), rowOf(ui), ui.getMessage());
            }
        }

        @Override
        public boolean onViewLongClick(int clickType, UiMessage ui) {
            ConversationClickListener l = RongConfigCenter.conversationConfig().getConversationClickListener();
            return l != null && l.onMessageLongClick(getContext(), rowOf(ui), ui.getMessage());
        }

        private View rowOf(UiMessage ui) {
            RecyclerView.ViewHolder h = list == null ? null : list.findViewHolderForAdapterPosition(data.indexOf(ui));
            return h == null ? null : h.itemView;
        }
    }
}
