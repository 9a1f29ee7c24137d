package o2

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
open class a_2(protected val context: Context) {
    lateinit var e: l2.a_2
    var j: Dialog? = null
    lateinit var b: ViewGroup
    var c: ViewGroup? = null

    /** A touch on the root outside the content closes the picker. */
    val l = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) a()
        false
    }

    /** Builds the root, the content container and its wheels row (optionspicker). */
    fun d() {
        val root = FrameLayout(context).apply { id = R.id.outmost_container }
        b = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setOnClickListener { }
            addView(LinearLayout(context).apply { id = R.id.optionspicker })
        }
        root.addView(b, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        c = root
        if (e()) {
            j = Dialog(context).apply {
                setContentView(root)
                setCanceledOnTouchOutside(true)
            }
        }
    }

    /** Lets the dialog come up from the bottom. */
    fun c() {
        j?.window?.setWindowAnimations(R.style.BottomDialogAnimation)
        j?.window?.setGravity(Gravity.BOTTOM)
    }

    fun b(id: Int): View? = b.findViewById(id)

    /** Whether the picker shows as a dialog rather than over the activity's content. */
    open fun e(): Boolean = true

    fun show() {
        val dialog = j
        if (dialog != null) {
            dialog.show()
        } else if (c?.parent == null) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).addView(c)
        }
    }

    /** Closes the picker. */
    fun a() {
        j?.dismiss()
        if (j == null) c?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    fun dismiss() = a()
}
