// Small working stand-in of RongCloud's io.rong.common.ParcelUtils for this app; only the members the app calls.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    /** Writes a nullable string: a presence flag, then the text. */
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 0 ? null : in.readString();
    }
}
