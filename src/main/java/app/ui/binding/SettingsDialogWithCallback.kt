/*
 * A ConfirmDialog listener: confirming opens the system app-details settings screen for
 * com.innerchat.android, started from the given activity. Cancelling does not just close the
 * dialog but calls onHangUp on the supplied CallStateListener.
 */
package app.ui.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import callevents.CallStateListener
import dialog.ConfirmDialog

class SettingsDialogWithCallback(private val activity: AppCompatActivity, private val callback: CallStateListener) :
    ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        val context: Context = activity
        val intent = Intent()
        val flags = 268435456
        intent.addFlags(flags)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.setData(Uri.fromParts("package", "com.innerchat.android", null as String?))
        context.startActivity(intent)
    }

    override fun onCancel() {
        // Only the cancel path reaches the callback. Confirming never calls onHangUp.
        callback.onHangUp()
    }
}
