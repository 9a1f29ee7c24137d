/*
 * Exposes one shared instance, created in the static initializer when the class is first
 * initialized.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
    @NotNull
    public static final SharedInstance instance;

    static {
        SharedInstance created = new SharedInstance();
        instance = created;
    }
}
