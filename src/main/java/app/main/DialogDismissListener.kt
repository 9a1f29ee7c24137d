/*
 * Click listener that closes the dialog it was built with, whatever view was clicked or type was
 * given.
 */
package app.main

import android.app.Dialog
import android.view.View

/** 点击后关闭弹窗；[type] 区分点击来源，两种情况都只做 dismiss。 */
class DialogDismissListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
