/*
 * Base for fragments that inflate getLayoutId() without attaching it to the container, then call
 * initView() once the view exists. EventBus registration is on only for AnchorHomeFragment unless
 * a subclass overrides it. It runs after initView and lasts until onDestroy, so it survives view
 * recreation. resumed is true only between onResume and onPause.
 */
package app.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import anchorpage.AnchorHomeFragment
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : LoggableFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    @Volatile
    var resumed = false

    abstract fun initView()

    open fun isEventBusEnabled() = this is AnchorHomeFragment

    var cache6 = LinkedHashMap<Any, Any>()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The isRegistered check skips a second register after the view is recreated, which
        // EventBus would otherwise reject.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this@BaseFragment)) {
            EventBus.getDefault().register(this@BaseFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    final override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this@BaseFragment)) {
            EventBus.getDefault().unregister(this@BaseFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * clearCache is virtual, so the onDestroyView calls in this class and in LoggableFragment both
     * clear cache6 and not LoggableFragment's cache.
     */
    override fun clearCache() = cache6.clear()

    /**
     * Throws if the fragment is detached or its host is not a BaseActivity.
     */
    fun requireBaseActivity(): BaseActivity =
        activity as BaseActivity

    fun <T:Activity> navigateTo(clazz: Class<T>) {
        requireBaseActivity().startActivityByClass(clazz)
    }

    companion object {
        @JvmStatic
        fun <T: BaseVmFragment<*>> T.showMessage(message: String) {
            requireBaseActivity().showToast(0, message)
        }
    }
}
