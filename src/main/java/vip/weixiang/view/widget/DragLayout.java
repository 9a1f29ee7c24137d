/*
 * Lets one child, the view with id rl_drag, be dragged within the layout's padded bounds while the
 * rest of the ConstraintLayout behaves normally. A ViewDragHelper receives the touch events, and
 * its callback captures only that child. The callback clamps each new position and records it in
 * dragLeft and dragTop. onLayout then reapplies the recorded position after ConstraintLayout
 * places its children, so the dragged spot survives later layout passes.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.innerchat.android.R;

import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends ConstraintLayout {

    public ViewDragHelper dragHelper;
    public View dragView;
    public int dragTop;
    public int dragLeft;
    /**
     * Set once a drag has moved the view. From then on, every layout pass places dragView at
     * dragLeft and dragTop.
     */
    public boolean needsLayout;

    public DragLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sensitivity = 1.0f;
        dragHelper = ViewDragHelper.create(this, sensitivity, new DragCallback());


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event inside dragView's camera image sets this, and then the helper alone
        // decides whether to intercept. Every other event, including later moves of the same
        // gesture, is fed to the helper and left to ConstraintLayout's own intercept logic.
        boolean touchingDragView = false;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            int intX = (int) x;
            int intY = (int) y;
            if (dragView != null) {
                View imageViewCamera = dragView.findViewById(R.id.mImageViewCamera);
                // The camera image's bounds are relative to dragView, so dragView's offset is
                // added to compare them with the touch point in this layout's coordinates.
                int leftBound = dragView.getLeft() + imageViewCamera.getLeft();
                int rightBound = dragView.getLeft() + imageViewCamera.getLeft() + imageViewCamera.getMeasuredWidth();
                int topBound = dragView.getTop() + imageViewCamera.getTop();
                int bottomBound = dragView.getTop() + imageViewCamera.getTop() + imageViewCamera.getMeasuredHeight();
                touchingDragView = intX >= leftBound && intX < rightBound && intY >= topBound && intY < bottomBound;
            }
        }

        if (!touchingDragView) {
            dragHelper.processTouchEvent(ev);
            return super.onInterceptTouchEvent(ev);
        } else {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
    }
    public final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View view, int i) {
            return view == dragView;
        }

        @Override
        public void onViewReleased(@NonNull View view, float v, float v1) {

        }

        @Override
        public void onViewPositionChanged(@NonNull View view, int i, int i1, int dx, int dy) {
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Clamps between paddingLeft and width minus child width minus paddingLeft. For
            // example, width 1080, child 200 and padding 20 give a range of 20 to 860.
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - child.getWidth() - leftBound;
            dragLeft = Math.min(Math.max(left, leftBound), rightBound);

            needsLayout = true;
            return dragLeft;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Mirrors the horizontal clamp, using paddingTop on both ends.
            final int topBound = getPaddingTop();
            final int bottomBound = getHeight() - child.getHeight() - topBound;
            dragTop = Math.min(Math.max(top, topBound), bottomBound);

            needsLayout = true;
            return dragTop;
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(R.id.rl_drag);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after ConstraintLayout's own layout so the recorded drag position overrides the
        // constrained one. Without this, a relayout would move the view back.
        super.onLayout(changed, left, top, right, bottom);
        if (needsLayout && dragView != null) {
            int dragWidth = dragView.getMeasuredWidth();
            int dragHeight = dragView.getMeasuredHeight();
            dragView.layout(dragLeft, dragTop, dragLeft + dragWidth, dragTop + dragHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view, so the helper can
        // finish the drag.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
