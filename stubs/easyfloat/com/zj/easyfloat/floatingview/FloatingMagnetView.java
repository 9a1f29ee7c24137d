// Stand-in for com.zj.easyfloat.floatingview.FloatingMagnetView (EasyFloat/EnFloatingView, jitpack only): a small working replacement for this app; called members only.
package com.zj.easyfloat.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** A floating view that can be dragged inside its parent, snaps to the nearest side edge and reports clicks. */
public class FloatingMagnetView extends FrameLayout {
    public static final int MARGIN_EDGE = 13;
    private static final int TOUCH_TIME_THRESHOLD = 150;
    private MagnetViewListener mMagnetViewListener;
    private boolean dragEnable = true;
    private boolean autoMoveToEdge = true;
    private float mOriginalX, mOriginalY, mOriginalRawX, mOriginalRawY;
    private long mLastTouchDownTime;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    public void updateDragState(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setAutoMoveToEdge(boolean autoMoveToEdge) {
        this.autoMoveToEdge = autoMoveToEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOriginalX = getX();
            mOriginalY = getY();
            mOriginalRawX = event.getRawX();
            mOriginalRawY = event.getRawY();
            mLastTouchDownTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnable) {
                    setX(mOriginalX + event.getRawX() - mOriginalRawX);
                    setY(mOriginalY + event.getRawY() - mOriginalRawY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (autoMoveToEdge) {
                    moveToEdge();
                }
                if (System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A click (a short touch) is reported to the listener. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
        return true;
    }

    /** Moves the view to the left or right edge of its parent, whichever is nearer. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null || !dragEnable) {
            return;
        }
        int maxX = parent.getWidth() - getWidth();
        boolean left = getX() < maxX / 2f;
        animate().x(left ? MARGIN_EDGE : maxX - MARGIN_EDGE)
                .y(Math.max(0, Math.min(getY(), parent.getHeight() - getHeight()))).setDuration(300).start();
    }

    public void onRemove() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }
}
