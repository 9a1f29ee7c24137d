/*
 * Creates Handlers that post asynchronous messages. When the object is initialized, one of these
 * for the main looper is wrapped in a coroutine dispatcher, which is left null if creation throws.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object AsyncHandler {

    /**
     * 类加载时用主线程异步 Handler 创建调度器，失败时为 null
     *
     * 关键点：
     * 1. Android 9+ (API ≥ 28) 可直接使用反射调用 Handler.createAsync(Looper)
     * 2. 旧版本使用反射构造函数，不可用时回退到普通 Handler
     */
    private val mainDispatcher: HandlerDispatcher? =
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    /**
     * 创建兼容的异步 Handler
     *
     * @param looper 目标 Looper
     * @return 异步 Handler 实例
     */
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so the receiver passed is null; reflection errors here
            // propagate to the caller.
            method.invoke(null, looper) as Handler
        } else {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )

                // The true argument requests async messages. Only a missing constructor falls back
                // to a plain Handler, whose messages are synchronous.
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

}
