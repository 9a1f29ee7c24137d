/*
 * Collects shared helpers: a lazily built Gson, three formatters that turn a millisecond count
 * into text, and a launcher for the store page. The Gson reads a Date from epoch milliseconds
 * given as a number or a digit string, or from "yyyy-MM-dd HH:mm:ss" text. Each duration formatter
 * splits the input into days, hours, minutes and whole seconds by repeated subtraction and integer
 * division, then formats the parts differently.
 */
package vip.weixiang.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtils {
    private var gsonInstance: Gson? = null
    val gson: Gson? @JvmName("gson") get() = getGson()

    @JvmStatic
    fun getGson(): Gson? {
        // The Gson is built on the first call and the same instance is returned afterwards.
        if (gsonInstance == null) {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { json, _, _ ->
                    val primitive: JsonPrimitive = json.asJsonPrimitive
                    if (primitive.isNumber) {
                        Date(primitive.asNumber.toLong())
                    } else {
                        // A digit string such as "1500" becomes Date(1500). Any other text is
                        // parsed with the pattern in the default time zone, and text that does not
                        // match makes parse throw.
                        primitive.asString.toLongOrNull()?.let { Date(it) }
                            ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(primitive.asString)
                    }
                })
            // Applies when writing Date values, because the registered adapter only handles
            // reading.
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
            gsonInstance = builder.create()
        }
        return gsonInstance
    }

    fun formatDurationClock(len: Long): String {
        var ms: Long = len
        var ss: Long = 1000
        var mi: Long = ss * 60
        var hh: Long = mi * 60
        var dd: Long = hh * 24
        val day: Long = ms / dd
        val hour: Long = (ms - day * dd) / hh
        val minute: Long = (ms - day * dd - hour * hh) / mi
        val second: Long = (ms - day * dd - hour * hh - minute * mi) / ss
        val sb = StringBuffer()
        val format = DecimalFormat("00")
        // Days are folded into the hour field. For example, 90061000 ms is 1 day, 1 hour, 1 minute
        // and 1 second, and gives "25:01:01".
        sb.append(format.format(day * 24 + hour) + ":")
        sb.append(format.format(minute) + ":")
        sb.append(format.format(second))
        return sb.toString()
    }



    fun formatDurationShort(len: Long): String {
        var ms: Long = len
        var ss: Long = 1000
        var mi: Long = ss * 60
        var hh: Long = mi * 60
        var dd: Long = hh * 24
        val day: Long = ms / dd
        val hour: Long = (ms - day * dd) / hh
        val minute: Long = (ms - day * dd - hour * hh) / mi
        val second: Long = (ms - day * dd - hour * hh - minute * mi) / ss
        val sb = StringBuffer()
        // Zero units are left out, so 3661000 gives "1h1m1s" and 60000 gives "1m". Anything under
        // 1000 falls through to "0s".
        if (day > 0) {
            sb.append(day.toString() + "d")
        }
        if (hour > 0) {
            sb.append(hour.toString() + "h")
        }
        if (minute > 0) {
            sb.append(minute.toString() + "m")
        }
        if (second > 0) {
            sb.append(second.toString() + "s")
        }
        if (sb.isEmpty()) {
            sb.append("0s")
        }
        return sb.toString()
    }

    fun formatDurationPadded(len: Long): String {
        var ms: Long = len
        var ss: Long = 1000
        var mi: Long = ss * 60
        var hh: Long = mi * 60
        var dd: Long = hh * 24
        val day: Long = ms / dd
        val hour: Long = (ms - day * dd) / hh
        val minute: Long = (ms - day * dd - hour * hh) / mi
        val second: Long = (ms - day * dd - hour * hh - minute * mi) / ss
        val sb = StringBuffer()
        val format = DecimalFormat("00")
        // The hour field appears only when the duration is at least one hour: 61000 gives "01:01",
        // while 3661000 gives "01:01:01".
        if (day > 0 || hour > 0)
            sb.append(format.format(day * 24 + hour) + ":")
        sb.append(format.format(minute) + ":")
        sb.append(format.format(second))
        return sb.toString()
    }

    fun openAppMarket(context: Context, packageName: String?) {
        var packageName = packageName
        // A null or empty name falls back to "com.innerchat.android".
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.innerchat.android"
        }
        try {
            val uri: Uri = Uri.parse("market://details?id=$packageName")
            val googlePlay = Intent(Intent.ACTION_VIEW, uri)
            // Limits the intent to the Play Store app. FLAG_ACTIVITY_NEW_TASK lets a non-activity
            // context start it.
            googlePlay.setPackage("com.android.vending")
            googlePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(googlePlay)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the store app cannot be started, the same listing is opened as a web URL. This
            // second start is not wrapped in a try.
            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
