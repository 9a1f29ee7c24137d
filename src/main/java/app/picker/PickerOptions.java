package app.picker;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Settings of the options picker OptionsPickerView (own code standing in for Android-PickerView's PickerOptions): the fields it reads.
 */
public final class PickerOptions {
    /** The context the picker is built in. */
    public final Context context;
    /** What a submit reports: the holder to tell and the list the first wheel shows. */
    public Selection selection;
    /** Binds the custom layout layoutRes; null means the default top bar. */
    public CustomListener customListener;
    /** The layout inflated above the wheels. */
    public int layoutRes;
    public int textSize = 18;
    public int itemsVisibleCount = 9;
    public Typeface font = Typeface.MONOSPACE;
    public int dividerType;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel;
    /** Whether the picker shows as a dialog. */
    public boolean isDialog = true;

    public PickerOptions(Context context) {
        this.context = context;
    }

    public static final class Selection {
        public final Object target;
        public final Object payload;

        public Selection(Object target, Object payload) {
            this.target = target;
            this.payload = payload;
        }
    }
}
