package app.reflect;

import core.Invocable;

/**
 * An Invocable that also reports how many arguments it takes.
 */
public interface ArityFunction<R> extends Invocable<R> {
	int getArity();

}
