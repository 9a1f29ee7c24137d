package app.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

import app.coroutine.Intercepted;
import app.coroutines.AbstractCoroutine;
import app.coroutines.CoroutineLauncher;
import coroutine.context.Continuation;
import coroutine.stack.CallerFrame;

/**
 * Wraps delegate and hands every result to it. Cancellable is always true.
 */
public class CancellableContinuationImpl<T> extends AbstractCoroutine<T> implements CallerFrame {
    public final Continuation<T> delegate;

    public CancellableContinuationImpl(Continuation continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.delegate = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public void afterResume(Object state) {
        // Resumes the delegate directly on the calling thread, without interception.
        this.delegate.resumeWith(CoroutineLauncher.unwrap(state));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // Returns the delegate as caller frame only when it implements CallerFrame; otherwise
        // returns null.
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeCancellable(Object state) {
        // Unlike afterResume, this goes through the intercepted delegate and
        // QueryCondition.dispatch.
        Continuation intercept = Intercepted.intercept(this.delegate);
        QueryCondition.dispatch(intercept, CoroutineLauncher.unwrap(state), null);
    }
}
