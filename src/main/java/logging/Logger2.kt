package logging

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import common.BaseTask

/** Debug log with a fixed tag; show() is a short toast; startup tasks run when added. */
object Logger2 {
    private const val TAG = "Logger2"
    private val processors = ArrayList<BaseTask>()

    @JvmStatic fun getInstance() = this
    @JvmStatic fun log(msg: String?) { Log.i(TAG, msg.toString()) }
    @JvmStatic fun debug(msg: String?) { Log.d(TAG, msg.toString()) }
    @JvmStatic fun show(msg: String) = ToastUtils.showShort(msg)

    fun addToListOfProcessors(task: BaseTask) {
        processors.add(task)
        task.run()
    }
}
