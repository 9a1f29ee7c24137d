/*
 * Base for objects with an abstract dispatch step, printed as simple class name plus identity hash
 * in hex.
 */
package app.coroutines.internal;

public abstract class IdentifiedObject {
    public abstract Object dispatch(Object value);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
