package l2;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Settings of the options picker o2.d_2 (own code standing in for Android-PickerView's PickerOptions): the fields it reads.
 */
public final class a_2 {
    /** The context the picker is built in. */
    public final Context w;
    /** What a submit reports: the holder to tell and the list the first wheel shows. */
    public Selection a;
    /** Binds the custom layout u; null means the default top bar. */
    public m2.a_2 c;
    /** The layout inflated above the wheels. */
    public int u;
    public int x = 18;
    public int D = 9;
    public Typeface B = Typeface.MONOSPACE;
    public int C;
    public float y = 1.6f;
    public boolean A;
    /** Whether the picker shows as a dialog. */
    public boolean z = true;

    public a_2(Context context) {
        this.w = context;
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
