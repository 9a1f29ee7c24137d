// Stand-in for com.hjq.bar.OnTitleBarListener (getActivity/TitleBar, jitpack only): a small working replacement for this app; called members only.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick() {}

    fun onTitleClick() {}

    fun onRightClick() {}
}
