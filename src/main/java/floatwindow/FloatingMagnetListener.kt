package floatwindow

import com.zj.easyfloat.floatingview.FloatingMagnetView
import com.zj.easyfloat.floatingview.MagnetViewListener

/** The floating view's listener as the app names it: a tap shows its content, a removal hides it. */
interface FloatingMagnetListener : MagnetViewListener {
    fun onShow(magnetView: FloatingMagnetView)
    fun onHide(magnetView: FloatingMagnetView)

    override fun onClick(magnetView: FloatingMagnetView) = onShow(magnetView)
    override fun onRemove(magnetView: FloatingMagnetView) = onHide(magnetView)
}
