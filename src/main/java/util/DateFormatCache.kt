package util

import java.text.SimpleDateFormat

/** SimpleDateFormat instances by pattern, one map per thread. */
object DateFormatCache {
    @JvmField val formats: ThreadLocal<MutableMap<String, SimpleDateFormat>> =
        object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
            override fun initialValue(): MutableMap<String, SimpleDateFormat> = HashMap()
        }
    @JvmField val formatCache = formats
}
