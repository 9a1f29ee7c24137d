/*
 * Acts as a spacer exactly as tall as the system status bar and as wide as its parent allows.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import util.StatusBarUtil;

public final class StatusBarView extends View {
    public int barHeight;

    public StatusBarView(Context context) {
        this(context, (AttributeSet)null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        this.barHeight = StatusBarUtil.getStatusBarHeight();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height spec and uses barHeight, which is fixed when the view is constructed.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.barHeight);
    }
}
