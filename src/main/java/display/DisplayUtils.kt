/*
 * Converts dp to rounded pixels, for example 10 dp at density 2.75 gives 28.
 */
package display

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
    }
}
