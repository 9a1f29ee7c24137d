/*
 * A holder with two public fields, a string value-change listener and a wheel picker dialog of
 * strings; both stay null until a caller assigns them.
 */
package dialog;

import app.picker.WheelPickerDialog;
import org.jetbrains.annotations.NotNull;

public final class ValueHolder {

    public ValueListener listener;

    public WheelPickerDialog<String> state;

    public interface ValueListener {
        void onValueChanged(@NotNull String value);
    }
}
