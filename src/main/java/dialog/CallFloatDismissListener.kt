package dialog

import com.zj.easyfloat.floatingview.FloatingMagnetView

/** The incoming-call banner was removed: the session ends with it. */
class CallFloatDismissListener(private val session: CallSession) : (FloatingMagnetView) -> Unit {
    override fun invoke(magnetView: FloatingMagnetView) {
        session.close()
    }
}
