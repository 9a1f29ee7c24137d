/*
 * Base coroutine dispatcher that occupies the ContinuationInterceptor slot of a coroutine context
 * and wraps each continuation it intercepts in a DispatchedContinuation bound to itself.
 * Subclasses supply dispatch. The polymorphic get and minusKey overrides, together with the Key
 * companion, let a lookup by either the interceptor key or this class's own key find or remove it.
 */
package app.coroutines

import app.coroutines.internal.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
abstract class ContextDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Polymorphic lookup: asking for ContinuationInterceptor or ContextDispatcher.Key returns this
     * element, and final keeps subclasses from changing that.
     */
    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * Removes this element for either key, so minusKey(ContextDispatcher) also clears the
     * interceptor slot.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    // Only the unconfined dispatcher runs blocks without dispatching them
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher
    /**
     * Runs block for context; the thread and the queueing are up to the subclass.
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)
    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"
    /**
     * Each intercepted continuation is wrapped so that its resumption goes through this
     * dispatcher.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    = DispatchedContinuation(this, continuation)

    /**
     * Only continuations returned by interceptContinuation may be passed here, because the cast
     * fails for any other type.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).reusableCancellableContinuation()
    }

    /**
     * The lambda accepts only ContextDispatcher instances, so a context holding some other
     * ContinuationInterceptor yields null for this key.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ContextDispatcher>(
        ContinuationInterceptor,
        { it as? ContextDispatcher }
    )
}
