/*
 * A ConfirmDialog listener: confirming opens the system app-details settings screen for the
 * package com.innerchat.android, and cancelling does nothing.
 */
package app.ui.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import dialog.ConfirmDialog

class SettingsDialogOpener(private val activity: AppCompatActivity) : ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        val context: Context = activity
        val intent = Intent()
        val flags = 268435456
        intent.addFlags(flags)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Uri.fromParts gives a "package:" URI naming the app whose settings page opens.
        intent.setData(Uri.fromParts("package", "com.innerchat.android", null as String?))
        context.startActivity(intent)
    }

    override fun onCancel() {
    }
}
