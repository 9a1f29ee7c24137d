/*
 * Provides one lazily created RegistryHolder through Kotlin's lazy. lazyInstance calls
 * RegistryFactory.INSTANCE on the first value access and returns that same object afterwards; the
 * default synchronized mode runs the factory at most once.
 */
package app.billing;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RegistryHolder {

    @NotNull
    public static final Lazy<RegistryHolder> lazyInstance = LazyKt.lazy(RegistryFactory.INSTANCE);
    
    /**
     * Zero-argument function object whose invoke builds a new RegistryHolder; its static INSTANCE
     * is the factory lazyInstance uses.
     */
    public static final class RegistryFactory extends Lambda<RegistryHolder> implements Function0<RegistryHolder> {

        public static final RegistryFactory INSTANCE;

        @Override
        public RegistryHolder invoke() {
            return new RegistryHolder();
        }
        
        public RegistryFactory() {
            super(0);
        }
        
        static {
            INSTANCE = new RegistryFactory();
        }
        
        
    }
}
