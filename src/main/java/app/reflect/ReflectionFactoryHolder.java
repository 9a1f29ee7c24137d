/*
 * Chooses the Kotlin ReflectionFactory once, at class initialization: the full reflection
 * implementation loaded by class name when that works, otherwise the plain base factory. It also
 * holds one empty KClass array.
 */
package app.reflect;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;

    public static final KClass[] EMPTY_ARRAY;

    static {
        ReflectionFactory loaded = null;

        try {
            // Any load, access or cast failure leaves loaded null, and a plain ReflectionFactory
            // is used instead.
            loaded = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
            loaded = null;
        } catch (ClassNotFoundException e) {
            loaded = null;
        } catch (InstantiationException e) {
            loaded = null;
        } catch (IllegalAccessException e) {
            loaded = null;
        }

        // After the fallback, factory is never null.
        factory = loaded != null ? loaded : new ReflectionFactory();
        // One zero-length array that callers can share wherever an empty KClass[] is needed.
        EMPTY_ARRAY = new KClass[0];
    }
}
