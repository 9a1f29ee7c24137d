/*
 * Serializable mutable holder of one value; toString prints the value, or "null" when unset.
 */
package app.reflect;

import java.io.Serializable;

public final class Box<T> implements Serializable {
    public T value;

	@Override
	public final String toString() {
        return String.valueOf(this.value);
    }
}
