/*
 * Derives minus from plus for temporals that implement only addition.
 */
package app.time;

import java.time.temporal.TemporalUnit;
import java.time.temporal.Temporal;

public abstract class AmountTemporal extends AbstractTemporalAccessor implements Temporal {
    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Long.MIN_VALUE cannot be negated, so it is subtracted as plus MAX_VALUE followed by plus
        // 1.
        return amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1L, unit) : plus(-amountToSubtract, unit);
    }
}
