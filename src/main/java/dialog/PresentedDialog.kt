/*
 * Shows a centered dialog with a coin count and an OK button that dismisses it. Every dismissal is
 * reported from onDismiss to an optional DismissListener. onStart sizes the window from the screen
 * width alone, so its aspect ratio stays the same on any screen.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.innerchat.android.R
import callevents.DismissListener

class PresentedDialog(private val fragmentManager: FragmentManager,
                      private val coins: Long,
                      private val dismissListener: DismissListener?) : DialogFragment() {

    companion object {
        val TAG: String = PresentedDialog::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_presented, container, false)
        val coinsText = view.findViewById<TextView>(R.id.tv_coins)
        val okText = view.findViewById<TextView>(R.id.tv_ok)
        // The Long is shown as its plain decimal value, with no grouping or unit.
        coinsText.text = coins.toString()
        okText.setOnClickListener { dismiss() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Because the listener is notified here rather than from the OK button, it also fires when the
     * cancelable dialog is closed by back or an outside tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()

        // 设置 Dialog 的大小和位置
        val window = dialog?.window
        window?.let {
            val layoutParams = it.attributes
            // Width is 80% of the screen width and height is 1.3356 times that width: on a 1080 px
            // screen that is 864 px wide and 1153 px tall (1153.96 truncated).
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            layoutParams.height = (resources.displayMetrics.widthPixels * 0.8 * 1.3356).toInt()
            layoutParams.gravity = Gravity.CENTER

            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
