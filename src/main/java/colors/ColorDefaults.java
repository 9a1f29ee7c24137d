/*
 * Holds one constant ByteString built once from a hex literal.
 */
package colors;

import okio.ByteString;

public final class ColorDefaults {
    public static final ByteString defaultColor;

    static {
        defaultColor = ByteString.decodeHex("000000ffff");
    }
}
