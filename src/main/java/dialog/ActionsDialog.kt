/*
 * Shows a bottom sheet of profile actions (follow or unfollow, report, block or unblock, cancel)
 * and forwards each choice to the ActionsListener given at construction. Follow and block call the
 * listener and then dismiss at once. Report instead waits on a Timer, then on the UI thread swaps
 * this dialog for a ReportDialog, whose selection comes back through ReportItemListener to the
 * same listener. The labels depend on the following and blocked flags, and onStart pins the window
 * to the bottom at full width.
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
import java.util.Timer
import java.util.TimerTask

class ActionsDialog constructor(private val fragmentManager: FragmentManager,
                                private val following: Boolean,
                                private val blocked: Boolean,
                                private val listener: ActionsListener) : DialogFragment(), View.OnClickListener {
    companion object {
        val TAG: String = ActionsDialog::class.java.simpleName
    }

    /**
     * One timer serves every report click; onDestroy cancels it, so a report task that has not yet
     * run never opens ReportDialog once this fragment is destroyed.
     */
    private val timer = Timer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_tips, container, false)
        val followText = view.findViewById<TextView>(R.id.tv_follow)
        val reportText = view.findViewById<TextView>(R.id.tv_report)
        val blockText = view.findViewById<TextView>(R.id.tv_block)
        val cancelText = view.findViewById<TextView>(R.id.tv_cancel)
        // Labels mirror the current state: following=true shows the unfollow string, blocked=true
        // the unblock string; the report and cancel labels stay as laid out.
        followText.text = if (following) context?.getString(R.string.unfollow) else context?.getString(R.string.follow)
        blockText.text = if (blocked) context?.getString(R.string.unblock) else context?.getString(R.string.block)
        followText.setOnClickListener(this)
        reportText.setOnClickListener(this)
        blockText.setOnClickListener(this)
        cancelText.setOnClickListener(this)
        return view
    }

    interface ActionsListener {
        fun onReport(item: String)
        fun onFollow()
        fun onBlock()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_follow -> {
                listener.onFollow()
                dismiss()
            }
            R.id.tv_report -> {
                // Waits 250 ms, then closes this dialog and opens ReportDialog on the main
                // thread. The chosen item reaches listener.onReport through ReportItemListener.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The task runs on the timer's own thread, so the dismiss and show are
                        // posted to the UI thread; if the fragment has no activity by then,
                        // nothing happens.
                        activity?.runOnUiThread {
                            dismiss()
                            // ReportDialog is shown through the FragmentManager passed at
                            // construction, so it does not rely on this dialog, which has just
                            // been dismissed.
                            val reportDialog = ReportDialog(fragmentManager, ReportItemListener(this@ActionsDialog))
                            reportDialog.show(fragmentManager, ReportDialog.TAG)
                        }
                    }
                }, 250)
            }
            R.id.tv_block -> {
                listener.onBlock()
                dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
            else -> {

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A nested rather than inner class, so it holds the owning dialog explicitly and reads its
     * private listener, passing the report item through unchanged.
     */
    class ReportItemListener(private val dialog: ActionsDialog) : ReportDialog.ReportListener {
        override fun onReportSelected(item: String) {
            dialog.listener.onReport(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // 设置 Dialog 的大小和位置
        val window = dialog?.window
        window?.let {
            val layoutParams = it.attributes
            // Done in onStart because the dialog's window exists by then; MATCH_PARENT width,
            // content height and bottom gravity make it a bottom sheet, and the transparent
            // background lets the layout's own shape show.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM

            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }
}
