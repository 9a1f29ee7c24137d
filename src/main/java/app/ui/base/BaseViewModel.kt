/*
 * Runs suspend API calls in viewModelScope and reports each outcome as a LoadState on
 * messageLiveData. request checks connectivity, invokes the block and hands the BaseResponse to
 * handleResponse. handleResponse feeds an optional LiveData and an optional ResponseCallback. The
 * repository R is built lazily by reflection.
 */
package app.ui.base

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger2
import state.LoadState
import state.LoadStatus
import vip.weixiang.base.BaseResponse

open class BaseViewModel<R : ApiServiceFactory> : ViewModel() {
    val messageLiveData: MutableLiveData<LoadState> by lazy { MutableLiveData() }

    // Instantiates the repository class given as the subclass's type argument
    val mRepository : R by lazy {
       // Works only when the subclass directly extends BaseViewModel with a concrete class
       // argument that has a no-arg constructor; otherwise the casts or newInstance throw.
       val cls = (javaClass.genericSuperclass as  ParameterizedType).actualTypeArguments[0]
        (cls as Class<*>).newInstance() as R
    }

    val repository: R get() = mRepository

    fun <T> request(
        block : suspend ()->BaseResponse<T>,
        liveData: MutableLiveData<T>? = null,
        callback: ResponseCallback<T>? = null,
        showLoading: Boolean = false
    ) = viewModelScope.launch {
        if(showLoading) messageLiveData.value = LoadState(LoadStatus.LOADING, "")

        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm?.activeNetworkInfo

        val isConnected = activeNetwork != null &&
                activeNetwork.isConnected

        // Offline, the block never runs: observers get API_ABNORMAL and the callback gets
        // onFailure.
        if(!isConnected){
            messageLiveData.value = LoadState(LoadStatus.API_ABNORMAL, "")
            callback?.onFailure()
            return@launch
        }

       try {
           val res = block()
           handleResponse(res, liveData, callback)
       }catch (e:Exception){
           // Rethrows cancellation, for example when the scope is cleared, so it is not reported
           // as an API failure.
           if (e is CancellationException) throw e
           messageLiveData.value = LoadState(LoadStatus.API_ABNORMAL, "")
           callback?.onFailure()
           Logger2.log("接口请求异常："+e.message)
       }
    }

    companion object{
        fun <T> BaseViewModel<*>.handleResponse(
            res : BaseResponse<T>,
            liveData: MutableLiveData<T>?,
            callback: ResponseCallback<T>?
        ){
            // Example: code 10010302 sets AUTH_FAIL with res.msg and then calls onError(res). Code
            // 0 sets SUCCESS, posts res.data and calls onSuccess, never onError.
            when(res.code){
                0 ->{
                    messageLiveData.value = LoadState(LoadStatus.SUCCESS, "")
                    liveData?.value = res.data
                    callback?.onSuccess(res.data)
                }
                100103,
                10010301,
                10010302,
                10010303,
                10010304->{
                    messageLiveData.value = LoadState(LoadStatus.AUTH_FAIL,res.msg)
                }
                else ->{
                    messageLiveData.value = LoadState(LoadStatus.ERROR,res.msg)
                }
            }
            if(res.code != 0) callback?.onError(res)
        }
    }

    /**
     * onError is for a received non-zero code; onFailure is for no network or a thrown exception.
     */
    interface ResponseCallback<T> {
        fun onSuccess(data:T)
        fun onError(res: BaseResponse<T>)
        fun onFailure()
    }
}
