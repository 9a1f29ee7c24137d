// Small working stand-in of RongCloud IMKit's BaseConversationProvider for this app: the default conversation row
// (portrait, name from the user-info provider, summary of the latest message, time, unread count), with ids of the
// app's R (civ_portrait, tv_name, tv_content, tv_time, rc_conversation_unread_count) as a merged library R has them.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    private static final int PORTRAIT = com.innerchat.android.R.id.civ_portrait;
    private static final int TITLE = com.innerchat.android.R.id.tv_name;
    private static final int CONTENT = com.innerchat.android.R.id.tv_content;
    private static final int DATE = com.innerchat.android.R.id.tv_time;
    private static final int UNREAD = com.innerchat.android.R.id.rc_conversation_unread_count;

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
        ImageView portrait = new ImageView(context);
        portrait.setId(PORTRAIT);
        row.addView(portrait, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(12 * dp, 0, 12 * dp, 0);
        texts.addView(text(context, TITLE, 16, Color.BLACK));
        texts.addView(text(context, CONTENT, 14, Color.GRAY));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        side.addView(text(context, DATE, 12, Color.GRAY));
        side.addView(text(context, UNREAD, 12, Color.RED));
        row.addView(side);
        return new ViewHolder(context, row);
    }

    private static TextView text(Context context, int id, int sp, int color) {
        TextView t = new TextView(context);
        t.setId(id);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setSingleLine();
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation c = item.mCore;
        Context context = holder.getContext();
        UserInfo info = item instanceof GatheredConversation ? null : RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        String title = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName()
                : item instanceof GatheredConversation ? c.getConversationType().name() : c.getTargetId();
        holder.setText(TITLE, title);
        holder.setText(CONTENT, summary(context, c.getLatestMessage()));
        holder.setText(DATE, c.getSentTime() > 0 ? RongDateUtils.getConversationFormatDate(c.getSentTime(), context) : "");
        int unread = c.getUnreadMessageCount();
        holder.setVisible(UNREAD, unread > 0);
        holder.setText(UNREAD, unread > 99 ? "99+" : String.valueOf(unread));
        ((ImageView) holder.getView(PORTRAIT)).setImageDrawable(null);
        if (info != null && info.getPortraitUri() != null) holder.setImageUri(PORTRAIT, info.getPortraitUri());
        holder.itemView.setBackgroundColor(c.isTop() ? 0xFFF2F2F2 : Color.TRANSPARENT);
        holder.getView(PORTRAIT).setOnClickListener(v -> listener.onViewClick(IViewProviderListener.CLICK_PORTRAIT, item));
    }

    /** The latest message's one-line summary, from the message provider that draws it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summary(Context context, MessageContent content) {
        if (content == null) return "";
        for (IViewProvider<UiMessage> p : RongConfigCenter.conversationConfig().getMessageListProvider().getAllProvider()) {
            if (p instanceof IMessageProvider && ((IMessageProvider) p).isSummaryType(content)) {
                return ((IMessageProvider) p).getSummarySpannable(context, content);
            }
        }
        return "";
    }
}
