package app.time;

import temporal.ChronoField;
import temporal.TemporalAccessor;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;
import temporal.UnsupportedTemporalTypeException;
import temporal.ValueRange;

/**
 * TemporalAccessor 抽象类
 */
public abstract class AbstractTemporalAccessor implements TemporalAccessor {

    @Override
    public int get(TemporalField field) {
        // Throws if the long value falls outside the field's valid int range.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            // A supported ChronoField reports its full range, not one refined by the current
            // value.
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // These queries have no answer by default. Subclasses with a zone, chronology or precision
        // override this.
        if (query == TemporalQueries.ZONE_ID || query == TemporalQueries.CHRONO || query == TemporalQueries.PRECISION) {
            return null;
        }
        return query.queryFrom(this);
    }
}
