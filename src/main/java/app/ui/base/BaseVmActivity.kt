package app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.banner.DispatchListener
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel<*>> : BaseActivity() {

    lateinit var mViewModel: VM

    val viewModel: VM get() = mViewModel
    
    private val cache0 = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model comes first: BaseActivity.onCreate registers on EventBus, which at once delivers sticky
        // events to handlers that use it (MainAct.uploadAppsFlyerDataEvent).
        val vmFactory = ViewModelProvider(this)
        val type = javaClass.genericSuperclass
        val vmClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = vmFactory.get(vmClass)
        super.onCreate(savedInstanceState)
        mViewModel.messageLiveData.observe(
            this, DispatchListener(16, this)
        )
        loadData()
    }

    abstract fun loadData()
}
