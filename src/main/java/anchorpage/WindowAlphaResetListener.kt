/*
 * Restores full window opacity when the region popup closes, by writing alpha 1.0 back into the
 * LayoutParams that dimmed it.
 */
package anchorpage

import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

class WindowAlphaResetListener(private val attributes: WindowManager.LayoutParams, private val window: Window):PopupWindow.OnDismissListener {

    override fun onDismiss() {
        this.attributes.alpha = 1.0f
        this.window.attributes = this.attributes
    }

}
