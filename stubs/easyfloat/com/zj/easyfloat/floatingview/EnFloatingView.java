// Stand-in for com.zj.easyfloat.floatingview.EnFloatingView (EasyFloat/EnFloatingView, jitpack only): a small working replacement for this app; called members only.
package com.zj.easyfloat.floatingview;

import android.content.Context;

/** A FloatingMagnetView whose content is inflated from the given layout. */
public class EnFloatingView extends FloatingMagnetView {
    public EnFloatingView(Context context, int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
    }
}
