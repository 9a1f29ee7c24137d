package dialog

import com.zj.easyfloat.floatingview.FloatingMagnetView

/** A tap on the incoming-call banner opens the call screen. */
class CallFloatShowListener(private val session: CallSession) : (FloatingMagnetView) -> Unit {
    override fun invoke(magnetView: FloatingMagnetView) {
        CallActionClickListener(session, 0).onClick(magnetView)
    }
}
