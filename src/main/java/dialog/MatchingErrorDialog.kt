/*
 * Shows a bottom sheet built from the matching-error layout with one get-coins action, whose click
 * goes to a GetCoinsClickListener holding this dialog. A DialogDismissListener is attached to the
 * underlying Dialog in onCreateView. The MatchingDialogListener is exposed as a plain JVM field,
 * so Java code and helpers given this dialog can read it directly.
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
import app.matching.MatchingDialogListener

class MatchingErrorDialog constructor(private val fragmentManager: FragmentManager,
                                      @JvmField val listener: MatchingDialogListener) : DialogFragment() {

    companion object {
        val TAG: String = ConfirmDialog::class.java.simpleName
    }


    /**
     * Returns silently while the fragment has no FragmentManager, meaning it is not yet shown or
     * already removed. Otherwise it uses dismissAllowingStateLoss, so a call after the host has
     * saved its state does not throw.
     */
    override fun dismiss() {
        if (getFragmentManager() == null) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * Created once per dialog instance and reused by every onCreateView.
     */
    private val clickHandler = GetCoinsClickListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setOnDismissListener(DialogDismissListener(this@MatchingErrorDialog, 2))
        }
        val view = inflater.inflate(R.layout.dialog_matching_error, container, false)
        val getCoinsText = view.findViewById<TextView>(R.id.tv_get_coins)
        getCoinsText.setOnClickListener(clickHandler)
        return view
    }


    interface MatchingErrorListener {
        fun onRetry()
        fun onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // run makes the window the receiver; the body still uses the captured local, which is the
        // same non-null window here.
        window?.run {
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

}
