/*
 * Adds one Throwable to another as a suppressed exception through a Throwable.addSuppressed found
 * by reflection. It also supplies a default SuppressionStrategy that subclasses can replace. The
 * Method lookup runs once, when AddSuppressedHolder is first used, and addSuppressedSafely does
 * nothing if no Method was found.
 */
package exception

import java.lang.reflect.Method
import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy

open class SuppressionHelper {
    /**
     * Generics are erased, so the cast to T is never checked and the original Throwable is thrown
     * unchanged; the return type only lets callers write throw.
     */
    private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
        throw thrown as T
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        try {
            val method: Method? = SuppressionHelper.AddSuppressedHolder.addSuppressedMethod
            if (method != null) {
                // Failures, including the InvocationTargetException that Method.invoke wraps
                // around errors, are rethrown as they are.
                method.invoke(cause, exception)
            }
        } catch (thrown: Throwable) {
            throw rethrow<RuntimeException>(thrown)
        }
    }

    open fun getStrategy(): SuppressionStrategy {
        return DefaultSuppressionStrategy()
    }

    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var method: Method? = null
            val throwableMethods = Throwable::class.java.getMethods()
            var i = 0
            val length = throwableMethods.size
            while (true) {
                if (i >= length) {
                    break
                }
                val candidate = throwableMethods[i]
                // Accepts only the overload with exactly one Throwable parameter, out of the
                // public methods getMethods returns.
                val isAddSuppressed = candidate.getName() == "addSuppressed" && candidate.getParameterTypes().size == 1 && candidate.getParameterTypes()[0] == Throwable::class.java
                if (isAddSuppressed) {
                    method = candidate
                    break
                } else {
                    i++
                }
            }
            addSuppressedMethod = method
            // getSuppressed is looked up as well, but the result is not kept
            var j = 0
            val length2 = throwableMethods.size
            while (j < length2) {
                if (throwableMethods[j].getName() == "getSuppressed") {
                    break
                } else {
                    j++
                }
            }
        }
    }
}
