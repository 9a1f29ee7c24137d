// Small working stand-in of RongCloud IMKit's IViewProviderListener for this app: a provider's row reports clicks
// to the list that shows it.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    int CLICK_ITEM = 0;
    int CLICK_PORTRAIT = 1;

    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
