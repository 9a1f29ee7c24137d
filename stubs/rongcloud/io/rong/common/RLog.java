// Small working stand-in of RongCloud's io.rong.common.RLog for this app (logs to logcat); only the members the app calls.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
