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
        super.onCreate(savedInstanceState)
        val vmFactory = ViewModelProvider(this)
        val type = javaClass.genericSuperclass
        val vmClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = vmFactory.get(vmClass)
        mViewModel.messageLiveData.observe(
            this, DispatchListener(16, this)
        )
        loadData()
    }

    abstract fun loadData()
}
