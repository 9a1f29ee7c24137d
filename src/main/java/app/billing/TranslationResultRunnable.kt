/*
 * When run, delivers a boxed translation result to a listener: whatever the mode, a non-null value
 * is cast to String and passed to onSuccess, while a null value triggers onError.
 */
package app.billing

import app.reflect.Box

class TranslationResultRunnable(
    @JvmField val text: Box<*>,
    @JvmField val listener: TranslationManager.TranslationListener,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val data = text.value
                if (data != null) {
                    listener.onSuccess(data as String)
                } else {
                    listener.onError()
                }
            }

            else -> {
                val data = text.value
                if (data != null) {
                    listener.onSuccess(data as String)
                } else {
                    listener.onError()
                }
            }
        }
    }
}
