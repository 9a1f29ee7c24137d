/*
 * Serves as a pull-to-refresh header for SmartRefreshLayout. It is a centered horizontal row of a
 * 20dp spinner icon, a 10dp spacer and a status text, at least 60dp tall. The layout drives it
 * through the RefreshHeader callbacks: onStateChanged updates the text and icon visibility,
 * onStartAnimator starts the spinner, and onFinish stops it and shows the outcome. Primary colors,
 * drag progress and horizontal drag are ignored.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.drawable.ProgressDrawable;

import util.DensityUtils;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    public TextView statusText;
    public ImageView iconView;
    public ProgressDrawable spinner;

    public CustomRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this. The views and spinner it assigns are used by the callbacks, so
     * they must exist before the layout invokes them.
     */
    public final void initViews(Context context) {
        setGravity(Gravity.CENTER);

        statusText = new TextView(context);

        spinner = new ProgressDrawable();
        iconView = new ImageView(context);
        iconView.setImageDrawable(spinner);

        // Add views to the layout
        addView(iconView, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
        addView(new View(context), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        setMinimumHeight(DensityUtils.dp2px(60.0F));
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout kernel, boolean success) {
        spinner.stop();
        statusText.setText(success ? "Refresh Success" : "Refresh Failed");
        // The layout receives this value as the delay in milliseconds before it closes the header,
        // which keeps the result text visible for that long.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout kernel, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Switches on the enum ordinal, so the cases depend on RefreshState's declaration order.
        // Any other state leaves the text and icon as they are. The icon is hidden in the first
        // two cases and shown again only with the refreshing text.
        switch (newState.ordinal()) {
            case 0:
            case 1:
                statusText.setText("Pull Down To Refresh");
                iconView.setVisibility(View.GONE);
                break;
            case 5:
                statusText.setText("Release To Refresh");
                break;
            case 11:
                statusText.setText("Refreshing…");
                iconView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int height, int extendHeight) {
        // Starts the spinner drawable that onFinish later stops.
        spinner.start();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
