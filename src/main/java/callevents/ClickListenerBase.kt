package callevents

import android.view.View

/**
 * Base of the app's click listeners: a click is handed to onSingleClick(view).
 */
abstract class ClickListenerBase : View.OnClickListener {
    override fun onClick(v: View?) = onSingleClick(v)

    open fun onSingleClick(view: View?) {}
}
