package app.reflect;

import descriptor.ReflectionElement;

public final class ReflectionFactoryHolder {
    public static final MatchingViewModel factory;

    public static final ReflectionElement[] EMPTY_ARRAY;

    static {
        MatchingViewModel loaded = null;

        try {
            // Any load, access or cast failure leaves loaded null, and a plain MatchingViewModel
            // is used instead.
            loaded = (MatchingViewModel) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
            loaded = null;
        } catch (ClassNotFoundException e) {
            loaded = null;
        } catch (InstantiationException e) {
            loaded = null;
        } catch (IllegalAccessException e) {
            loaded = null;
        }

        factory = loaded != null ? loaded : new MatchingViewModel();
        EMPTY_ARRAY = new ReflectionElement[0];
    }
}
