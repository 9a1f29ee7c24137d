// Small working stand-in of RongCloud IMKit's RongExtension for this app: the chat's input bar (an EditText and a
// send button, ids et_input and mTextViewSend of the app's R), with the app's gift and video-call buttons (ids
// iv_send_gift, iv_video_call; hidden until the app shows them), as the app's own input-bar layout had them.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private final EditText input;
    private final Button send;

    public RongExtension(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        input = new EditText(context);
        input.setId(com.innerchat.android.R.id.et_input);
        send = new Button(context);
        send.setId(com.innerchat.android.R.id.mTextViewSend);
        send.setText("Send");
        addView(button(context, com.innerchat.android.R.id.iv_video_call, android.R.drawable.ic_menu_camera), size, size);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button(context, com.innerchat.android.R.id.iv_send_gift, android.R.drawable.star_big_on), size, size);
        addView(send);
    }

    private static ImageView button(Context context, int id, int icon) {
        ImageView v = new ImageView(context);
        v.setId(id);
        v.setImageResource(icon);
        v.setVisibility(View.GONE);
        return v;
    }

    public EditText getInputEditText() {
        return input;
    }

    /** Sends what is typed when the send button is pressed. */
    public void setOnSendListener(View.OnClickListener listener) {
        send.setOnClickListener(listener);
    }
}
