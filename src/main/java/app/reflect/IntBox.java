/*
 * Serializable mutable int holder whose toString prints the number, 0 by default.
 */
package app.reflect;

import java.io.Serializable;

public final class IntBox implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
