/*
 * Holds two static view helpers. One clamps an int into a range. The other fills an input editor's
 * missing hint from the nearest ancestor view that supplies one.
 */
package ui.style;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

public final class ViewUtils {
    public static int clamp(int value, int min, int max) {
        // For example, with a range of 0 to 10, an input of 15 gives 10 and -3 gives 0. If min is
        // greater than max, a value below min returns min; otherwise max is returned.
        return value < min ? min : value > max ? max : value;
    }

    public static void applyHintFromParent(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        // Nothing happens when there is no input connection or the editor already has a hint, so
        // an existing hint is never overwritten.
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = view.getParent();
            // The walk climbs the ancestors until it finds one implementing WithHint or reaches a
            // parent that is not a View, such as the root's view parent.
            while ((parent instanceof View) && !(parent instanceof WithHint)) {
                parent = parent.getParent();
            }
            // The walk also stops at a non-View parent, so this check separates a real WithHint
            // ancestor from running off the top of the tree.
            if ((parent instanceof View) && (parent instanceof WithHint)) {
                editorInfo.hintText = ((WithHint) parent).getHint();
            }
        }
    }
}
