/*
 * Converts an HTML string into a Spanned using androidx HtmlCompat's legacy parsing mode.
 */
package app.callin

import android.text.Spanned
import androidx.core.text.HtmlCompat as AndroidxHtmlCompat

object HtmlCompat {
    @JvmStatic fun fromHtml(html: CharSequence): Spanned =
        AndroidxHtmlCompat.fromHtml(html.toString(), AndroidxHtmlCompat.FROM_HTML_MODE_LEGACY)
}
