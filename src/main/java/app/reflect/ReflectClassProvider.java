/*
 * Interface for objects that expose an associated Java Class.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

public interface ReflectClassProvider {
	@NotNull
	Class<?> getJavaClass();
}
