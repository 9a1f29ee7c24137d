/*
 * Shows a list of five report reasons and a cancel button, anchored to the bottom of the screen.
 * Every button calls this fragment's onClick. A reason button passes its displayed text to the
 * ReportListener given at construction and then closes the dialog, while cancel only closes it.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.innerchat.android.R

/**
 * 描述：举报理由弹窗
 */
class ReportDialog(private val manager: FragmentManager, private val listener: ReportListener) : DialogFragment(), android.view.View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            // The dialog is cancelable, so the back button closes it without calling the listener.
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val v = inflater.inflate(R.layout.dialog_report, container, false)
        val tvReport1 = v.findViewById<TextView>(R.id.tv_report1)
        val tvReport2 = v.findViewById<TextView>(R.id.tv_report2)
        val tvReport3 = v.findViewById<TextView>(R.id.tv_report3)
        val tvReport4 = v.findViewById<TextView>(R.id.tv_report4)
        val tvReport5 = v.findViewById<TextView>(R.id.tv_report5)
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        tvReport1.setOnClickListener(this)
        tvReport2.setOnClickListener(this)
        tvReport3.setOnClickListener(this)
        tvReport4.setOnClickListener(this)
        tvReport5.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        return v
    }

    override fun onClick(v: android.view.View?) {
        val id = v?.getId()
        if (id == R.id.tv_report1 || id == R.id.tv_report2 || id == R.id.tv_report3 ||
            id == R.id.tv_report4 || id == R.id.tv_report5
        ) {
            // The reason sent is the button's visible text, exactly as the layout shows it, rather
            // than its id.
            listener.onReportSelected((v as TextView).getText() as String)
            // The listener runs before dismiss, so it receives the reason while the dialog is
            // still attached.
            dismiss()
        } else if (id == R.id.tv_cancel) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                // -1 is MATCH_PARENT, so the dialog spans the full width, sits at the bottom and
                // uses the BottomDialogAnimation style.
                params.width = -1
                params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = android.view.Gravity.BOTTOM
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setWindowAnimations(R.style.BottomDialogAnimation)
            }
        }
    }

    companion object {
        val TAG: String = ReportDialog::class.java.simpleName
    }

    /**
     * This is a fun interface, so callers can pass a lambda that takes the chosen reason text.
     */
    fun interface ReportListener {
        fun onReportSelected(reason: String)
    }
}
