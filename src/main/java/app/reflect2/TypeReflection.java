/*
 * Read-only view of a type: its annotations, raw class and owning TypeReflection.
 */
package app.reflect2;

import java.lang.annotation.Annotation;

public interface TypeReflection {
    Annotation[] getAnnotations();

    TypeReflection getOwner();

    Class<?> getRawClass();
}
