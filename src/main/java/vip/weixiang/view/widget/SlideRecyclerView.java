/*
 * Adds swipe-to-reveal menus to list rows: a row with exactly two children treats the second as a
 * menu, revealed by scrolling the row horizontally. onInterceptTouchEvent records the touched row
 * on down, closes a different row left open, and takes over the gesture once a horizontal swipe is
 * seen. onTouchEvent then scrolls the row with the finger and, on release, animates it fully open
 * or shut with the Scroller, which computeScroll applies frame by frame. The layout manager must
 * be a LinearLayoutManager.
 */
package vip.weixiang.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public final int touchSlop;                // 在被判定为滚动之前用户手指可以移动的最大值。
    /**
     * The touched row's menu width, or -1 when the row lacks exactly two children or after a slide
     * ends. With -1, onTouchEvent neither scrolls nor animates the row.
     */
    public int menuWidth;                // 获取侧拉菜单的宽度
    public Rect hitRect;
    public final Scroller scroller;
    // 滑动相关变量
    public boolean isSliding;
    public float lastX;
    public float downX;
    public float downY;
    /**
     * Adapter position of the row under the last down event, or NO_POSITION when the touch hit no
     * row.
     */
    public int slidePosition;
    /**
     * The row being or last slid. It keeps its old value when a down event hits no row.
     */
    public ViewGroup slidingItem;
    /**
     * Shared by both touch methods and recycled at the end of each gesture. It is obtained again
     * on the next event.
     */
    public VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 获取相对于RecyclerView的横纵坐标
        int x = (int) e.getX();
        int y = (int) e.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:    // 当手指按下时做如下操作
                // 如果滚动没有结束，立即停止滚动
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // 按下的时候对横纵坐标进行赋值
                downX = x;
                lastX = x;
                downY = y;

                // 获取RecyclerView可视区域的第一个view的位置，因为getChildAt(position)得到的位置是相对于
                // 当前可视区域，而不是相对于整个列表。
                int headPos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                // headPos converts between child indexes, which count only attached views, and
                // adapter positions.
                int tempPosition = pointToPosition(x, y, headPos);
                slidePosition = tempPosition;

                // 若按下的位置没有条目，不处理
                if (tempPosition == NO_POSITION) {
                    break;
                }
                // 按下的位置有条目，则将该条目赋值给slidingItem
                ViewGroup itemView = slidingItem;
                slidingItem = (ViewGroup) getChildAt(tempPosition - headPos);

                if (itemView != null) {                        // 若之前已经有条目被按下了
                    if (slidingItem != itemView) {             // 当此时按下的是另一个条目
                        if (itemView.getScrollX() != 0) {      // 若之前的条目被侧拉出菜单
                            itemView.scrollTo(0, 0);           // 则将之前的条目向左滑动至初始位置，使不显示菜单
                        }
                    }
                }
                if (slidingItem.getChildCount() == 2) {      // 条目包含内容和菜单两个子view时，取菜单的宽度
                    menuWidth = slidingItem.getChildAt(1).getWidth();    // 获取侧拉菜单的宽度
                } else {
                    // A value of -1 marks the row as not slidable.
                    menuWidth = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A unit of 1000 gives velocities in pixels per second, the unit of the 600
                // threshold below.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // 若横向滑动的速度大于600，并且横向滑动速度大于纵向滑动速度，则说明此时用户想要侧拉
                // 现在已知滑动侧拉的方向是横向的，故如果横向滑动位移大于最小滑动距离且横向滑动位移大于纵向滑动位移，可判定侧拉
                if ((Math.abs(xVelocity) > 600
                        && Math.abs(xVelocity) > Math.abs(yVelocity))
                        || (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY))) {
                    isSliding = true;
                    // Returning true takes the gesture from the children. Later events go to
                    // onTouchEvent with isSliding set.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null){
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 根据触摸点获得其所在条目在列表中的位置
     *
     * @param x       触摸点的横坐标
     * @param y       触摸点的纵坐标
     * @param headPos RecyclerView可视部分的头部位置
     * @return 触摸点所在条目的位置，没有条目时返回NO_POSITION
     */
    private int pointToPosition(int x, int y, int headPos) {
        // Returns headPos plus the child index of the hit child. Children that are not VISIBLE are
        // skipped.
        int position = NO_POSITION;
        if (hitRect == null) {            // 如果hitRect还未被赋值的话，就赋值
            hitRect = new Rect();
        }
        final int childCount = getChildCount();

        // 逆序遍历，因为上面的View可能会盖住下层View
        for (int i = childCount - 1; i >= 0; i--) {
            View childView = getChildAt(i);

            if (childView.getVisibility() != View.VISIBLE)
                continue;
            // 获取子View的点击区域
            childView.getHitRect(hitRect);
            // 判断点击位置是否包含childView
            if (hitRect.contains(x, y)) {
                position = headPos + i;
                break;
            }
        }
        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSliding && slidePosition != NO_POSITION) {
            float x = event.getX();
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (menuWidth != -1) {
                        // dx is positive when the finger moves left, which raises scrollX and
                        // reveals the menu. The move applies only if the new scroll stays in (0,
                        // menuWidth]: with menuWidth 300 and scrollX 250, dx 40 scrolls to 290,
                        // but dx 60 is dropped. lastX is updated either way.
                        float dx = lastX - x;
                        if (slidingItem.getScrollX() + dx <= menuWidth && slidingItem.getScrollX() + dx > 0) { // 现在位移小于菜单的宽度
                            slidingItem.scrollBy((int) dx, 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (menuWidth != -1) {
                        int scrollX = slidingItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        float xV = velocityTracker.getXVelocity(); // 获取X方向的滑动速度，但是得到的速度是像素/秒
                        // 当滑动超过一半或X方向滑动速度大于±600时，展示/关闭菜单
                        if (xV < -600) {// 当向左滑动且向左滑动的速度大于600时，弹出menu
                            // The duration equals the remaining distance in ms, so 180 px left to
                            // open animates over 180 ms.
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                        } else if (xV >= 600) { // 相反，向右滑动且速度大于600时，隐藏menu
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            // 当滑动位移大于menu的1/2时，完全展示menu
                            if (scrollX >= menuWidth / 2) {
                                scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                            } else {
                                // 相反，则关闭menu
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        // The redraw calls computeScroll, which applies each Scroller step to
                        // slidingItem.
                        invalidate();
                    }

                    // Reset so the next gesture has to be detected again in onInterceptTouchEvent.
                    menuWidth = -1;
                    isSliding = false;
                    slidePosition = NO_POSITION;

                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            return true;
        } else if (slidingItem != null) {
            if (slidingItem.getScrollX() != 0) {
                slidingItem.scrollTo(0, 0); // 直接将之前划开的item划回即可
            }
        }

        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. Each step moves slidingItem,
        // and invalidate requests the next frame.
        if (scroller.computeScrollOffset()) {
            slidingItem.scrollTo(scroller.getCurrX(), scroller.getCurrY()); // 实现平滑过渡
            invalidate();
        }
    }
}
