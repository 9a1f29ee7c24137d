/*
 * The DialogFragment counterpart of LoggableFragment: the page-view observer is always keyed by
 * the runtime class, and loggingEnabled is fixed at true. onAttach and onDestroy are final, so
 * subclasses cannot skip adding or removing the observer.
 */
package app.ui.base

import android.content.Context
import androidx.fragment.app.DialogFragment
import vip.weixiang.log.BonbonLogPVLifeCycleImpl

open class PvLogFragment: DialogFragment() {
    val loggingEnabled = true
    private val pvLogger by lazy {
        BonbonLogPVLifeCycleImpl(this::class.java)
    }
    var cache = LinkedHashMap<Any, Any>()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (loggingEnabled) { try {
            lifecycle.addObserver(pvLogger)
        } catch (e: Exception) { e.printStackTrace() } }
    }

    final override fun onDestroy() {
        if (loggingEnabled) { try {
            lifecycle.removeObserver(pvLogger)
        } catch (e: Exception) { e.printStackTrace() } }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() = cache.clear()
}
