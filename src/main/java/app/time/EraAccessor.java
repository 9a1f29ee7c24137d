/*
 * Exposes an era as a temporal accessor whose only supported ChronoField is ERA, valued from the
 * era itself. Other ChronoFields are rejected, and non-chrono fields are delegated to the field.
 */
package app.time;

import java.time.chrono.Era;

import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.UnsupportedTemporalTypeException;

/**
 * These methods read the era value through getValue().
 */
public abstract class EraAccessor extends AbstractTemporalAccessor implements Era {
    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // Writes this era into the target through its ERA field.
        return temporal.with(ChronoField.ERA, getValue());
    }

    @Override
    public final long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public final int get(TemporalField field) {
        // ERA returns its value directly, skipping the range check that the other fields go
        // through.
        return field == ChronoField.ERA ? getValue() : range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public final <R> R query(TemporalQuery<R> query) {
        // Precision answers ERAS. Chronology, zone, zone id, offset, local date and local time
        // queries answer null, and any other query is delegated to queryFrom.
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }

        if (query != TemporalQueries.chronology() && query != TemporalQueries.zone() && query != TemporalQueries.zoneId() && query != TemporalQueries.offset() && query != TemporalQueries.localDate() && query != TemporalQueries.localTime()) {
            return query.queryFrom(this);
        }

        return null;
    }

    @Override
    public final boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }

        // A null field counts as unsupported instead of throwing.
        return field != null && field.isSupportedBy(this);
    }
}
