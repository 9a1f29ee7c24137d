/*
 * In the final onCreate, creates the ViewModel from this class's first generic argument via
 * ViewModelProvider and observes its messageLiveData for the fragment's lifetime. It then calls
 * loadData(), which therefore runs before any view exists.
 */
package app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.banner.DispatchListener
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<VM : BaseViewModel<*>> : BaseFragment() {

    lateinit var mViewModel: VM

    val viewModel: VM get() = mViewModel
    
    var cache7 = LinkedHashMap<Any, Any>()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vmFactory = ViewModelProvider(this)
        // Works only when the concrete class directly extends BaseVmFragment with a concrete type
        // argument; otherwise the casts throw.
        val type = javaClass.genericSuperclass
        val vmClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = vmFactory.get(vmClass)
        mViewModel.messageLiveData.observe(
            this,
            DispatchListener(17, this)
        )
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    abstract fun loadData()

    override fun clearCache() = cache7.clear()
}
