/*
 * Adds a page-view lifecycle observer in onAttach and removes it in onDestroy when isLogEnabled()
 * is true, printing any failure instead of throwing it. clearCache() runs on each onDestroyView.
 */
package app.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import vip.weixiang.log.BonbonLogPVLifeCycleImpl

open class LoggableFragment: Fragment() {
    var logOwner: Any? = null // 自定义logOwner, 若为null, 则使用当前类
    /**
     * Built lazily on the first onAttach, so logOwner must be set before attach to take effect.
     */
    private val pvLogger by lazy {
        BonbonLogPVLifeCycleImpl(logOwner ?: this::class.java)
    }

    var cache = LinkedHashMap<Any, Any>()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isLogEnabled()) { try {
            lifecycle.addObserver(pvLogger)
        } catch (e: Exception) { e.printStackTrace() } }
    }

    override fun onDestroy() {
        if (isLogEnabled()) { try {
            lifecycle.removeObserver(pvLogger)
        } catch (e: Exception) { e.printStackTrace() } }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() = cache.clear()

    open fun isLogEnabled() = true
}
