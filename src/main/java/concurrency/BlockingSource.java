/*
 * Turns a callback-style source into a blocking call: blockingGet hands a BlockingMultiObserver to
 * the subclass's subscribeActual, waits for it to finish, then returns its value or throws its
 * error.
 */
package concurrency;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.util.ExceptionHelper;

public abstract class BlockingSource {

    public Object blockingGet() {
        BlockingMultiObserver observer = new BlockingMultiObserver<>();

        try {
            this.subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }

        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                observer.cancelled = true;
                Disposable upstream = observer.upstream;
                if (upstream != null) {
                    upstream.dispose();
                }

                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        Throwable error = observer.error;
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error);
        } else {
            return observer.value;
        }
    }

    public abstract void subscribeActual(BlockingMultiObserver observer);
}
