// Stand-in for com.zj.easyfloat.floatingview.MagnetViewListener (EasyFloat/EnFloatingView, jitpack only): a small working replacement for this app; called members only.
package com.zj.easyfloat.floatingview;

public interface MagnetViewListener {
    default void onRemove(FloatingMagnetView magnetView) {}

    default void onClick(FloatingMagnetView magnetView) {}
}
