/*
 * Shows a rating dialog anchored to the bottom of the screen, with the partner's nickname, avatar
 * and call duration, plus close, good and bad buttons. Each button gets an ActionClickListener
 * whose type code picks the action. Code 0 dismisses at once. Codes 1 and 2 mark the tapped view,
 * lock both rating buttons and show a toast, then dismiss one second later and call onGood or
 * onBad. The nickname, avatarUrl, duration and broadcasterId fields must be set before the view is
 * created, because onCreateView reads them only once.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.PageEventLogger
import app.ui.binding.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.innerchat.android.R
import com.innerchat.android.R.id as ViewIds
import java.util.Timer
import kotlin.concurrent.timerTask
import com.blankj.utilcode.util.ThreadUtils
import vip.weixiang.utils.CommonUtils

class EvaluationDialog constructor(private val manager: FragmentManager) : DialogFragment() {

    lateinit var mTextViewNickname: TextView
    lateinit var mTextViewDuration: TextView
    /**
     * Both are assigned in onCreateView; disableButtons and the click listeners read them, so they
     * throw if used before the view exists.
     */
    lateinit var mGood: View
    lateinit var mBad: View

    @JvmField
    var listener: EvaluationListener? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    /**
     * Call length in whole seconds as a decimal string. Null counts as 0, and a non-numeric value
     * makes toLong throw while the view is built.
     */
    var duration: String? = null
    var broadcasterId: String? = null

    /**
     * Cleared in onDestroyView; nothing in this class adds entries to it.
     */
    var cache = LinkedHashMap<Any, Any>()
    /**
     * Runs the delayed dismissals on its own background thread. It is cancelled in onDestroy,
     * which also drops any dismissal still pending.
     */
    val timer = Timer()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Done before the inflated view becomes the dialog's content, because a window feature can
        // only be requested before content is set.
        dialog?.apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Only an existing entry is updated; the safe call skips this when no entry is registered
        // for this class.
        PageEventLogger.pageEvents[EvaluationDialog::class.java]?.broadcasterId = broadcasterId
        val v = inflater.inflate(R.layout.dialog_first_level_evaluation, container, false)
        mTextViewNickname = v.findViewById(ViewIds.tv_nickname)
        mTextViewDuration = v.findViewById(R.id.tv_duration)
        val avatarView = v.findViewById<ImageView>(R.id.iv_avatar)
        ImageLoader.loadPortrait(avatarUrl, avatarView)
        mGood = v.findViewById(R.id.ll_good)
        mBad = v.findViewById(R.id.ll_bad)

        mTextViewNickname.text = nickname
        val label = getText(R.string.call_duration)
        // Seconds are scaled to milliseconds for formatDurationShort, so "95" becomes 95000. The
        // result is appended directly after the call_duration label.
        mTextViewDuration.text =
            "$label${CommonUtils.formatDurationShort((duration ?: "0").toLong() * 1000)}"

        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        mGood.setOnClickListener(ActionClickListener(this, 1))
        mBad.setOnClickListener(ActionClickListener(this, 2))
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width and as tall as its content, pins it to the bottom edge, and
        // applies BottomDialogAnimation. It also clears the default background so only the
        // layout's own drawing shows.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    companion object {
        val TAG: String = EvaluationDialog::class.java.simpleName

        @JvmStatic
        fun disableButtons(dialog: EvaluationDialog) {
            dialog.mGood.isClickable = false
            dialog.mBad.isClickable = false
        }
    }

    private class ActionClickListener(
        private val dialog: EvaluationDialog,
        private val type: Int
    ) :
        View.OnClickListener {

        /**
         * The type code comes from onCreateView: 0 for the close icon, 1 for mGood and 2 for mBad.
         * Any other code does nothing.
         */
        override fun onClick(v: View?) {
            when (type) {
                0 -> dialog.dismiss()

                1 -> {
                    // The tapped view is marked selected before the buttons are locked, so the
                    // chosen option stays marked during the one-second delay.
                    v?.isSelected = true
                    if (v == dialog.mGood) {
                        dialog.mGood.visibility = View.VISIBLE
                    }
                    disableButtons(dialog)
                    val label = dialog.getString(R.string.thanks_feedback)
                    ToastUtils.showShort(label)
                    // The task fires on the timer thread, so it moves to the UI thread to dismiss.
                    // dismissAllowingStateLoss avoids an exception if the host state was saved in
                    // the meantime. The listener is called only after the dismissal is requested.
                    dialog.timer.schedule(timerTask {
                        ThreadUtils.runOnUiThread {
                            dialog.dismissAllowingStateLoss()
                            dialog.listener?.onGood()
                        }
                    }, 1000)
                }

                2 -> {
                    v?.isSelected = true
                    disableButtons(dialog)
                    val label = dialog.getString(R.string.toast_still_charging)
                    ToastUtils.showShort(label)
                    // Same delayed path as the good rating, but with a different toast and onBad
                    // as the callback.
                    dialog.timer.schedule(timerTask {
                        ThreadUtils.runOnUiThread {
                            dialog.dismissAllowingStateLoss()
                            dialog.listener?.onBad()
                        }
                    }, 1000)
                }

                else -> {}
            }
        }
    }


    interface EvaluationListener {
        fun onGood()
        fun onBad()
    }
}
