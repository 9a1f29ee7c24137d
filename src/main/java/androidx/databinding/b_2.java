package androidx.databinding;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's greenDAO column converters (R8 merged them into this one class; kind tells them apart).
 * String lists are stored as comma-joined text.
 */
public final class b_2 {

    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    public static String c(List<String> list) {
        return TextUtils.join(",", list);
    }

    /** Inverse of c: empty text gives an empty list. */
    public static List<String> d(String text) {
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",", -1)));
    }
}
