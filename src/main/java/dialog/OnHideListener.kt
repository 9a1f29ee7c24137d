package dialog

import com.zj.easyfloat.floatingview.FloatingMagnetView

/** The message banner was removed: its notifier is let go. */
class OnHideListener(private val notifier: MessageNotifier) : (FloatingMagnetView) -> Unit {
    override fun invoke(view: FloatingMagnetView) {
        notifier.dismissListener?.onDismiss()
    }
}
