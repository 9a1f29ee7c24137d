/*
 * Supplies range lookup, int access and query answers for a TemporalAccessor, built on the
 * isSupported and getLong methods that subclasses provide.
 */
package app.time;

import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.time.temporal.ValueRange;

/**
 * TemporalAccessor 抽象类
 */
public abstract class AbstractTemporalAccessor implements TemporalAccessor {

    @Override
    public int get(TemporalField field) {
        // Reads the long value and checks that it fits both the field's range and an int, throwing
        // otherwise.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public ValueRange range(TemporalField field) {
        // Supported ChronoFields report their fixed default range and unsupported ones throw.
        // Other fields refine their range against this accessor.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // Zone id, chronology and precision queries answer null, and every other query runs
        // against this object.
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }
}
