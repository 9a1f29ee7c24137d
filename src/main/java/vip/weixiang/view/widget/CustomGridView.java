/*
 * Makes a GridView report the height of all its rows, so it lays out every row instead of
 * scrolling within a fixed height.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.LinkedHashMap;

public final class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap();
    }

    public CustomGridView(Context context) {
        super(context);
        new LinkedHashMap();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE equals the AT_MOST mode bits, and the size bound is far beyond any
        // screen, so GridView measures to its full content height. The width spec passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
