@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.unboxState

// Starts coroutine blocks for coroutine builders.
object CoroutineRunner {
    // Runs the block at once in the caller's frame. Returns its result, or COROUTINE_SUSPENDED while the
    // block or the scope's children are still running; a failed result is thrown.
    @Suppress("UNCHECKED_CAST")
    fun runBlocking(continuation: ScopeCoroutine<*>, receiver: ScopeCoroutine<*>?, fn: Function2<*, *, *>): Any? {
        val r = try {
            (fn as Function2<Any?, Continuation<*>, Any?>).invoke(receiver, continuation)
        } catch (e: Throwable) {
            // An exception thrown at once by the block is wrapped here. It then completes the
            // coroutine through makeCompletingOnce, the same path as a returned value.
            CompletedExceptionally(e, false)
        }
        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val r2 = continuation.makeCompletingOnce(r)
        // Children are still active, so the scope completes later and resumes the caller then.
        if (r2 === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (r2 is CompletedExceptionally) throw r2.cause
        // unboxState removes the wrapper kotlinx puts around values that look like incomplete job
        // states.
        return r2.unboxState()
    }

    // Creates the coroutine and resumes it through its dispatcher; a failure while starting completes it exceptionally.
    @Suppress("UNCHECKED_CAST")
    fun startCoroutine(fn: Function2<*, *, *>, receiver: AbstractCoroutine<*>, real: AbstractCoroutine<*>) {
        try {
            (fn as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, real as Continuation<Any?>)
                .intercepted()
                .resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            (real as Continuation<Any?>).resumeWith(Result.failure(e))
        }
    }
}
