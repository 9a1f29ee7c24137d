/*
 * Sends an unhandled coroutine exception to every CoroutineExceptionHandler registered through
 * ServiceLoader, then always to the current thread's uncaught-exception handler.
 */
package app.coroutines

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Loaded once, when this file's class initializes, using the handler interface's class loader.
 */
public val handlers: List<CoroutineExceptionHandler> = ServiceLoader.load(
    CoroutineExceptionHandler::class.java,
    CoroutineExceptionHandler::class.java.classLoader
).iterator().asSequence().toList()

public fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
    for (handler in handlers) {
        try {
            handler.handleException(context, e)
        } catch (t: Throwable) {
            // A handler's own failure is reported at once, wrapped unless the handler rethrew e
            // itself.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler
                .uncaughtException(thread, e.exceptionOrNull(t))
        }
    }
    val currentThread = Thread.currentThread()
    // Runs after the loop even when every handler succeeded, so e is reported here in all cases.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
}

private inline fun Throwable.exceptionOrNull(t: Throwable): Throwable {
    // If t is e, it is reported as is; otherwise t becomes the cause of a new exception and e is
    // attached as suppressed.
    return if (this === t) this else RuntimeException(
        "Exception while trying to handle coroutine exception",
        t
    ).apply { addSuppressed(this@exceptionOrNull) } }
