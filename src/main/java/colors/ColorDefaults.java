package colors;

import ne.k_2;

public final class ColorDefaults {
    public static final k_2 defaultColor;

    static {
        // Created once when the class loads and shared by every caller.
        defaultColor = k_2.a_2.b("000000ffff");
    }
}
