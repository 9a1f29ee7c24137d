// Small working stand-in of RongCloud IMKit's SmartRefreshLayout for this app: a pull down at the top of its list
// asks for a refresh, and scrolling to the end asks for more, each once until finished.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.refresh.api.RefreshLayout;

/**
 * Unlike the SmartRefreshLayout library, no refresh header or footer is drawn or animated, and
 * this layout never takes the touch because onInterceptTouchEvent always returns false. The
 * refresh listener fires during the move, once the finger is four touch slops below its down point
 * while the list is at its top, not when the user lets go of a pulled header.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public interface Listener {
        void on(RefreshLayout layout);
    }

    private final int slop;
    private RecyclerView content;
    private Listener onRefresh;
    private Listener onLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshContent(RecyclerView list) {
        content = list;
        addView(list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !loading && !view.canScrollVertically(1) && onLoadMore != null) {
                    loading = true;
                    onLoadMore.on(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshListener(Listener listener) {
        onRefresh = listener;
    }

    public void setOnLoadMoreListener(Listener listener) {
        onLoadMore = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && onRefresh != null
                && ev.getY() - downY > 4 * slop && content != null && !content.canScrollVertically(-1)) {
            refreshing = true;
            onRefresh.on(this);
        }
        return false;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
