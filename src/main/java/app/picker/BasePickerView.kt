package app.picker

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.innerchat.android.R

/**
 * Base of the pickers (own code standing in for Android-PickerView's BasePickerView): a root that closes the
 * picker when touched outside, a content container holding the wheels row, shown as a bottom dialog or over
 * the activity.
 */
open class BasePickerView(protected val context: Context) {
    lateinit var pickerOptions: PickerOptions
    var dialog: Dialog? = null
    lateinit var contentContainer: ViewGroup
    var rootView: ViewGroup? = null

    /** A touch on the root outside the content closes the picker. */
    val onCancelableTouchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) close()
        false
    }

    /** Builds the root, the content container and its wheels row (optionspicker). */
    fun initViews() {
        val root = FrameLayout(context).apply { id = R.id.outmost_container }
        contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setOnClickListener { }
            addView(LinearLayout(context).apply { id = R.id.optionspicker })
        }
        root.addView(contentContainer, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        rootView = root
        if (isDialog()) {
            dialog = Dialog(context).apply {
                setContentView(root)
                setCanceledOnTouchOutside(true)
            }
        }
    }

    /** Lets the dialog come up from the bottom. */
    fun placeAtBottom() {
        dialog?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    fun findViewById(id: Int): View? = contentContainer.findViewById(id)

    /** Whether the picker shows as a dialog rather than over the activity's content. */
    open fun isDialog(): Boolean = true

    fun show() {
        val dialog = this.dialog
        if (dialog != null) {
            dialog.show()
        } else if (rootView?.parent == null) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).addView(rootView)
        }
    }

    /** Closes the picker. */
    fun close() {
        dialog?.dismiss()
        if (dialog == null) rootView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    fun dismiss() = close()
}
