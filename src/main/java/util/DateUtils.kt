/*
 * Checks whether a millisecond timestamp falls today, via the library's TimeUtils.
 */
package util

import com.blankj.utilcode.util.TimeUtils

object DateUtils {
    @JvmStatic fun isToday(millis: Long): Boolean = TimeUtils.isToday(millis)
}
