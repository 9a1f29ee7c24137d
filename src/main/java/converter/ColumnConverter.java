package converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's greenDAO column converters (R8 merged them into this one class; kind tells them apart).
 * String lists are stored as comma-joined text.
 */
public final class ColumnConverter {

    public final int kind;

    public ColumnConverter(int kind) {
        this.kind = kind;
    }

    public static String joinList(List<String> list) {
        return TextUtils.join(",", list);
    }

    /** Inverse of joinList: empty text gives an empty list. */
    public static List<String> splitList(String text) {
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",", -1)));
    }
}
