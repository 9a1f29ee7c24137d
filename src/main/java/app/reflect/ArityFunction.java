/*
 * Kotlin Function type that also reports its arity as an int.
 */
package app.reflect;

import kotlin.Function;

public interface ArityFunction<R> extends Function<R> {
	int getArity();

}
