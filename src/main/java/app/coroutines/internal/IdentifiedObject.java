package app.coroutines.internal;

import app.coroutines.CoroutineLauncher;

/**
 * toString prints the simple class name, '@', then getHexAddress of this object.
 */
public abstract class IdentifiedObject {
    public abstract Object dispatch(Object value);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + CoroutineLauncher.getHexAddress(this);
    }
}
