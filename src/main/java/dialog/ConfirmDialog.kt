/*
 * Shows a centered dialog with a given message and cancel and confirm buttons. Either button
 * dismisses the dialog first and then calls the optional ConfirmListener. Callers open it with
 * showDialog, which uses the FragmentManager passed in at construction. onStart sizes the window
 * to three quarters of the screen width.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.innerchat.android.R

class ConfirmDialog(private val message: String,
                    private val fragmentManager: FragmentManager,
                    private val listener: ConfirmListener?) : DialogFragment(), View.OnClickListener {

    companion object {
        val TAG: String = ConfirmDialog::class.java.simpleName
    }

    /**
     * Uses the constructor's FragmentManager and the class TAG, so callers need no manager of
     * their own at the call site.
     */
    fun showDialog() {
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_msg, container, false)
        val contentText = view.findViewById<TextView>(R.id.tv_content)
        val cancelText = view.findViewById<TextView>(R.id.tv_cancel)
        val confirmText = view.findViewById<TextView>(R.id.tv_confirm)
        contentText.text = message
        cancelText.setOnClickListener(this)
        confirmText.setOnClickListener(this)
        return view
    }

    /**
     * Both branches dismiss before notifying; when listener is null the buttons only close the
     * dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
                listener?.onCancel()
            }
            R.id.tv_confirm -> {
                dismiss()
                listener?.onConfirm()
            }

            else -> {

            }
        }

    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // 设置 Dialog 的大小和位置
        val window = dialog?.window
        window?.let {
            val layoutParams = it.attributes
            // Width is 75% of the screen in pixels, truncated: a 1080 px wide screen gives 810 px,
            // while height follows the content.
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER

            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
