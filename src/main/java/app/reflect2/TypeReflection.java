package app.reflect2;

import app.reflect.AnnotationInfo;

/**
 * Reports a type's annotations, its owner reflection and its raw class.
 */
public interface TypeReflection {
    AnnotationInfo[] getAnnotations();

    TypeReflection getOwner();

    Class<?> getRawClass();
}
