/*
 * Looks up a color resource id through ContextCompat.getColor; resolveColor only calls getColor.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {
    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    @JvmStatic fun resolveColor(context: Context, id: Int): Int = getColor(context, id)
}
