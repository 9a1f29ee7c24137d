/*
 * Runs a continuation as a cancellable coroutine whose result is handed back to that continuation.
 * afterResume passes the state through CoroutineLauncher.unwrap and resumes the delegate directly.
 * resumeCancellable does the same but first wraps the delegate with its interceptor and sends it
 * through QueryCondition.dispatch. The delegate also serves as the caller frame for stack-walking
 * when it supports that.
 */
package app.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AbstractCoroutine;
import app.coroutines.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public class CancellableContinuationImpl<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
    public final Continuation<T> delegate;

    public CancellableContinuationImpl(Continuation continuation, CoroutineContext coroutineContext) {
        // The context goes to the base coroutine, and the wrapped continuation is kept as the
        // target of every resume.
        super(coroutineContext, true);
        this.delegate = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public void afterResume(Object state) {
        // Resumes on the calling thread with no interception step.
        this.delegate.resumeWith(CoroutineLauncher.unwrap(state));
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Returns the delegate as caller frame only when it implements CoroutineStackFrame; otherwise
        // returns null.
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeCancellable(Object state) {
        // intercepted wraps the delegate with the context's interceptor, so the resume can be
        // moved to another thread instead of running inline.
        Continuation intercept = IntrinsicsKt.intercepted(this.delegate);
        QueryCondition.dispatch(intercept, CoroutineLauncher.unwrap(state), null);
    }
}
