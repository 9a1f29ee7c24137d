// Small working stand-in of RongCloud IMKit's BaseMessageItemProvider for this app: a message row of the chat
// (portrait, and the subclass's content view in the frame `rc_content` with the app's hidden `tv_translate` button
// under it, as the app's message-item layout override had it), laid out by mConfig, with clicks reported to the chat.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    private static final int CONTENT_ID = com.innerchat.android.R.id.rc_content;
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    @Override
    public abstract Spannable getSummarySpannable(Context context, T t);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getMessage().getContent());
    }

    @Override
    public boolean isSummaryType(MessageContent content) {
        return isMessageViewType(content);
    }

    /** The row: [portrait] [rc_content] [portrait]; the content holder is kept with it. */
    private static class RowHolder extends ViewHolder {
        final ViewHolder content;
        final ImageView left;
        final ImageView right;
        final FrameLayout frame;

        RowHolder(Context context, LinearLayout row, ImageView left, FrameLayout frame, ImageView right, ViewHolder content) {
            super(context, row);
            this.left = left;
            this.frame = frame;
            this.right = right;
            this.content = content;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        ImageView left = new ImageView(context);
        ImageView right = new ImageView(context);
        FrameLayout frame = new FrameLayout(context);
        frame.setId(CONTENT_ID);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8 * dp, 0, 8 * dp, 0);
        row.addView(left, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(frame);
        android.widget.TextView translate = new android.widget.TextView(context);
        translate.setId(com.innerchat.android.R.id.tv_translate);
        translate.setText("Translate");
        translate.setVisibility(View.GONE);
        column.addView(translate);
        row.addView(column, lp);
        row.addView(right, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        ViewHolder content = onCreateMessageContentViewHolder(frame, viewType);
        frame.addView(content.itemView);
        return new RowHolder(context, row, left, frame, right, content);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Rows here show only a portrait and the content; IMKit's rows also show the time, the
        // sender's name, the sending status and read receipts, which this stub never draws.
        RowHolder h = (RowHolder) holder;
        Message message = uiMessage.getMessage();
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = mConfig.centerInHorizontal;
        ((LinearLayout) h.itemView).setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        ImageView portrait = send ? h.right : h.left;
        h.left.setVisibility(View.GONE);
        h.right.setVisibility(View.GONE);
        if (mConfig.showPortrait && !center) {
            portrait.setVisibility(View.VISIBLE);
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            portrait.setImageDrawable(null);
            if (info != null && info.getPortraitUri() != null) RongConfigCenter.featureConfig().getKitImageEngine().loadImage(h.getContext(), info.getPortraitUri(), portrait);
            portrait.setOnClickListener(v -> listener.onViewClick(IViewProviderListener.CLICK_PORTRAIT, uiMessage));
        }
        if (mConfig.showContentBubble) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(12 * h.getContext().getResources().getDisplayMetrics().density);
            bubble.setColor(send ? 0xFFCDEBFF : 0xFFFFFFFF);
            h.frame.setBackground(bubble);
        } else {
            h.frame.setBackground(null);
        }
        T content = (T) message.getContent();
        bindMessageContentViewHolder(h.content, h, content, uiMessage, position, list, listener);
        h.frame.setOnClickListener(v -> {
            if (!onItemClick(h.content, content, uiMessage, position, list, listener)) listener.onViewClick(IViewProviderListener.CLICK_ITEM, uiMessage);
        });
        h.frame.setOnLongClickListener(v -> listener.onViewLongClick(IViewProviderListener.CLICK_ITEM, uiMessage));
    }
}
