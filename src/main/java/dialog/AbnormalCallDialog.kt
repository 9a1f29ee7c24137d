/*
 * Shows a dialog with a message that the user cannot cancel. onCreateView puts the supplied
 * content text into the layout and wires the got-it button to this fragment's onClick, which
 * dismisses the dialog. onStart then sizes and centres the window.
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

class AbnormalCallDialog(
    var manager: FragmentManager,
    var content: String
) : DialogFragment(), android.view.View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cancelable and title settings are applied before the dialog gets its content view,
        // because a window feature can only be requested before content is set.
        val dialog = dialog
        if (dialog != null) {
            dialog.setCancelable(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val v = inflater.inflate(R.layout.dialog_abnormal_call_compensation, container, false)
        val tvContent = v.findViewById<TextView>(R.id.tv_content)
        val tvGotIt = v.findViewById<TextView>(R.id.tv_got_it)
        tvContent.text = content
        tvGotIt.setOnClickListener(this@AbnormalCallDialog)
        return v
    }

    override fun onClick(v: android.view.View?) {
        val id = v?.getId()
        // Only the got-it button is wired to this listener, so any other id is ignored.
        if (id == R.id.tv_got_it) {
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
                // The width is 85% of the screen width, truncated: a 1080 px wide display gives
                // 918 px.
                params.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
                params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = android.view.Gravity.CENTER
                window.attributes = params
                // A transparent window background means only the layout's own background is
                // visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    companion object {
        val TAG: String = AbnormalCallDialog::class.java.simpleName
    }

}
