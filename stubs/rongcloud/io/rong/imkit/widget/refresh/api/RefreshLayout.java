// Small working stand-in of RongCloud IMKit's RefreshLayout for this app: the pull-to-refresh layout of the
// conversation lists; only the members the app calls.
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
