/*
 * Static wrappers over utilcode's KeyboardUtils that check for and hide an activity's soft
 * keyboard. isKeyboardShowing and hideKeyboard only call isSoftInputVisible and hideSoftInput.
 */
package common

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

object KeyboardUtil {
    @JvmStatic fun isSoftInputVisible(activity: Activity) = KeyboardUtils.isSoftInputVisible(activity)
    @JvmStatic fun isKeyboardShowing(activity: Activity) = isSoftInputVisible(activity)
    @JvmStatic fun hideSoftInput(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
    @JvmStatic fun hideKeyboard(activity: Activity) = hideSoftInput(activity)
}
