// Stand-in for com.hjq.bar.TitleBar (getActivity/TitleBar, jitpack only): a small working replacement for this app; called members only.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.innerchat.android.R;

/** A bar with a back arrow on the left, a centred title and a right action (empty unless the layout names it); clicks go to the listener. */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftView = addChild("\u2190", Gravity.START | Gravity.CENTER_VERTICAL, height);
        titleView = addChild("", Gravity.CENTER, height);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The layout's app:rightTitle, as the library reads it, names the right action.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        rightView = addChild(a.getText(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL, height);
        a.recycle();
        leftView.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(); });
        titleView.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(); });
        rightView.setOnClickListener(v -> { if (listener != null) listener.onRightClick(); });
    }

    private TextView addChild(CharSequence text, int gravity, int height) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(height);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
