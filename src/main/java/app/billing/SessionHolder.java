/*
 * Holds one mutable RecommendAnchorDialog reference in its session field. lazyInstance uses
 * Kotlin's synchronized lazy with SessionFactory, so the first value access creates the holder and
 * later accesses share that same holder and its session.
 */
package app.billing;

import kotlin.jvm.internal.Lambda;
import dialog.RecommendAnchorDialog;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionHolder {

    public RecommendAnchorDialog session;

    @NotNull
    public static final Lazy<SessionHolder> lazyInstance = LazyKt.lazy(SessionFactory.INSTANCE);

    
    /**
     * Function object passed to lazy. Each invoke returns a new SessionHolder, but lazy calls it
     * only once.
     */
    public static final class SessionFactory extends Lambda<SessionHolder> implements Function0<SessionHolder> {

        public static final SessionFactory INSTANCE;

        @Override
        public SessionHolder invoke() {
            return new SessionHolder();
        }
        
        public SessionFactory() {
            super(0);
        }
        
        static {
            INSTANCE = new SessionFactory();
        }
        
        
    }

}
