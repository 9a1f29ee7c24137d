/*
 * Callback contract: receive a Job.Handle and accept an integer index.
 */
package app.coroutines.internal;

import app.coroutines.Job;

public interface Selectable {
    void handle(Job.Handle handle);

    void setIndex(int index);
}
