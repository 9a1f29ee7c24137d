/*
 * Builds a popup window that shows the member-price layout. The popup wraps its content, takes no
 * focus and has a transparent background; it accepts touches on itself but not outside touches.
 */
package dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.innerchat.android.R;

public final class MemberPricePopup extends PopupWindow {
    public MemberPricePopup(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_member_price, null);
        // Without focus, the popup does not take key input away from the window beneath it.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is sized to the inflated layout
        // in both directions.
        setWidth(-2);
        setHeight(-2);
        setContentView(inflate);
    }
}
