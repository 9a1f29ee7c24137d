/*
 * Exposes one static array of thirteen attribute ids in ascending order; only the reference is
 * final, so elements stay writable.
 */
package app.res;

public final class StyleableIds {
    // 样式属性 id 数组
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968734,
            2130968735,
            2130968736,
            2130968738,
            2130968739,
            2130968740,
            2130968906,
            2130968907,
            2130968909,
            2130968910,
            2130968912,
    };
}
