// Small working stand-in of RongCloud IMKit's RongDateUtils for this app: the time of a conversation row (time of
// day for today, the date otherwise), in the device's locale.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateUtils;

public class RongDateUtils {
    public static String getConversationFormatDate(long time, Context context) {
        int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        return DateUtils.formatDateTime(context, time, flags);
    }
}
