/*
 * Two names for the status-bar height in px, read from the library's BarUtils.
 */
package util

import com.blankj.utilcode.util.BarUtils

/** Status-bar height in px. */
object StatusBarUtil {
    @JvmStatic fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
    @JvmStatic fun statusBarHeight(): Int = getStatusBarHeight()
}
