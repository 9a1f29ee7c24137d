/*
 * Exposes one shared instance, created in the static initializer when the class is first
 * initialized.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

public final class NoReceiverHolder {
    @NotNull
    public static final NoReceiverHolder instance;

    static {
        NoReceiverHolder created = new NoReceiverHolder();
        instance = created;
    }
}
