// Stand-in for com.zhpan.indicator.base.BaseIndicatorView (zhpan viewpagerindicator, not served here): a small working replacement for this app; called members only.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Draws one slider a page (circles for style 0, round rects otherwise); the current page is drawn checked. */
public class BaseIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFF8C8C8C;
    private int checkedColor = 0xFFFFFFFF;
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private int indicatorStyle;
    private int slideMode;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        normalWidth = dp8;
        checkedWidth = dp8;
        sliderGap = dp8;
        sliderHeight = dp8 / 2;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float width) {
        setSliderWidth(width, width);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    /** 0 circle, 2 dash, 4 round rect. */
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    /** 0 normal (jumps on selection); any other mode also follows the scroll offset. */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setOrientation(int orientation) {
        // Only the horizontal orientation (0) is drawn.
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (slideMode != 0 && pageSize > 1) {
            currentPosition = position % pageSize;
            slideProgress = positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (pageSize > 0) {
            currentPosition = position % pageSize;
            slideProgress = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        return indicatorStyle == 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth;
        setMeasuredDimension((int) Math.ceil(width + getPaddingLeft() + getPaddingRight()),
                (int) Math.ceil(itemHeight() + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = itemHeight();
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            // Every non-zero slide mode only shifts the checked slider by the scroll offset, while
            // the library's worm, scale and color modes each animate their own way.
            float shift = checked ? slideProgress * (normalWidth + sliderGap) : 0;
            if (indicatorStyle == 0) {
                canvas.drawCircle(x + shift + w / 2, top + height / 2, w / 2, paint);
            } else {
                rect.set(x + shift, top, x + shift + w, top + height);
                float r = indicatorStyle == 4 ? height / 2 : 0;
                canvas.drawRoundRect(rect, r, r, paint);
            }
            x += w + sliderGap;
        }
    }
}
