package app.billing;

import app.reflect.ArityLambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import lazyinit.Lazy;
import lazyinit.LazyFactory;

/**
 * The shared instance is created lazily, on first access through lazyInstance.
 */
public final class RegistryHolder {

    @NotNull
    public static final Lazy<RegistryHolder> lazyInstance = LazyFactory.create(RegistryFactory.INSTANCE);
    
    /**
     * Arity 0 matches Function0; invoke returns a new RegistryHolder on every call.
     */
    public static final class RegistryFactory extends ArityLambda implements Function0<RegistryHolder> {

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
