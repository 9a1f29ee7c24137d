/*
 * Hands out CommonUtils' Gson, throwing NullPointerException if that returns null.
 */
package util

import com.google.gson.Gson
import vip.weixiang.utils.CommonUtils

/** The app's Gson. */
object JsonUtils {
    val instance: Gson get() = CommonUtils.getGson()!!
}
