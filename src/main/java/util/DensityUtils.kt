/*
 * Thin wrappers over the utility library for dp, sp and px conversion, the status-bar height and
 * MD5 hashing.
 */
package util

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SizeUtils

/** dp/sp/px conversion. */
object DensityUtils {
    @JvmStatic fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)
    @JvmStatic fun dp2px(dp: Float): Int = dpToPx(dp)
    @JvmStatic fun dp(dp: Float): Int = dpToPx(dp)
    @JvmStatic fun px2sp(px: Int): Int = SizeUtils.px2sp(px.toFloat())
    /**
     * The Float carries px2sp's whole-number result, so it never has a fraction.
     */
    @JvmStatic fun pxToSp(px: Int): Float = px2sp(px).toFloat()
    @JvmStatic fun getStatusBarHeight(): Int = StatusBarUtil.getStatusBarHeight()

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    @JvmStatic fun md5(s: String): String = EncryptUtils.encryptMD5ToString(s).lowercase()
}
