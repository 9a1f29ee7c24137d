/*
 * Reveals the divider and text view with a finished translation; errors change nothing.
 */
package app.customerservice.adapter

import android.view.View
import android.widget.TextView
import app.billing.TranslationManager

/** Shows a received in-call message's translation under it, after the divider. */
class ReceiverTranslateCallback(private val divider: View, private val textView: TextView, private val item: Any) : TranslationManager.TranslationListener {
    override fun onSuccess(result: String) {
        // Reference check on the tag: if the view was rebound to another item meanwhile, the stale
        // result is dropped.
        if (textView.tag !== item) return
        divider.visibility = View.VISIBLE
        textView.visibility = View.VISIBLE
        textView.text = result
    }

    override fun onError() {
    }
}
