/*
 * Holds a coroutine context plus two equal-length arrays, one of thread-context elements and one
 * of results; the constructor leaves index at zero.
 */
package app.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class ParallelState {
    public final CoroutineContext context;
    public int index;
    public final ThreadContextElement<Object>[] jobs;
    public final Object[] results;

    public ParallelState(CoroutineContext coroutineContext, int size) {
        this.context = coroutineContext;
        this.results = new Object[size];
        this.jobs = new ThreadContextElement[size];
    }
}
