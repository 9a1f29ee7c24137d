/*
 * Cancellation exception tied to a Job that is built without a stack trace and compared by
 * message, job and cause.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

public class JobCancellationException(
    message: String,
    cause: Throwable?,
    public val job: Job
) : CancellationException(message) {
    init {
        // A null cause leaves the cause unset.
        if (cause != null) initCause(cause)
    }

    /**
     * Does not call super, so no stack is captured and stackTrace stays empty.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean = other === this ||
            other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    override fun hashCode(): Int {
        // The constructor takes a non-null String, so message cannot be null here.
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${super.toString()}; job=$job"
    }
}
