/*
 * Screen-width aliases; the library's ScreenUtils is named in full because this object shares its
 * name.
 */
package util

/** Screen width in px. */
object ScreenUtils {
    @JvmStatic fun getScreenWidth(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
    @JvmStatic fun screenWidth(): Int = getScreenWidth()
    @JvmStatic fun width(): Int = getScreenWidth()
}
