package dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * The loading dialog BaseActivity shows while a request runs: a spinner with a message.
 */
class LoadingDialog(context: Context) : ProgressDialog(context) {
    init {
        isIndeterminate = true
    }
}
