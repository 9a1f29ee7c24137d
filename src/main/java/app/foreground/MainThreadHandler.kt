/*
 * Provides one Handler bound to the main Looper, created lazily and reused, so anything posted
 * through it runs on the main thread.
 */
package app.foreground

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainThreadHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }

    companion object {
        // 获取单例
        fun get(): MainThreadHandler {
            // Kotlin's default synchronized lazy ensures that concurrent first calls still create
            // only one instance.
            return lazyInstance.value
        }

        // 延迟初始化，仅第一次访问时创建
        val lazyInstance = lazy {
            // 获取主线程 Looper（确保绑定到主线程）
            val mainLooper = Looper.getMainLooper()
            MainThreadHandler(mainLooper)
        }
    }
}
