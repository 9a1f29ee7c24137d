package faqmodel

import android.view.View

/**
 * A tap on the FAQ's example image closes it again.
 */
class ExampleImageClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
