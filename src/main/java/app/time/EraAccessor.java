package app.time;

import chrono.Era;
import chrono.ValueEra;

import temporal.ChronoField;
import temporal.ChronoUnit;
import temporal.Temporal;
import temporal.TemporalField;
import temporal.TemporalQueries;
import temporal.TemporalQuery;
import temporal.UnsupportedTemporalTypeException;

/**
 * Every subclass must also be a ValueEra, because these methods cast this to read eraValue.
 */
public abstract class EraAccessor extends AbstractTemporalAccessor implements Era {
    @Override
    public final Temporal adjustInto(Temporal temporal) {
        return temporal.with(((ValueEra) this).eraValue, ChronoField.ERA);
    }

    @Override
    public final long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return ((ValueEra) this).eraValue;
        }
        if (field instanceof ChronoField) {
            // ERA is the only ChronoField supported. Other fields ask the field itself.
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public final int get(TemporalField field) {
        // ERA returns directly. Other fields must fit their range as an int.
        return field == ChronoField.ERA ? ((ValueEra) this).eraValue : range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public final <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.PRECISION) {
            return (R) ChronoUnit.ERAS;
        }

        // Chronology, zone, offset, date and time do not apply to a bare era, so these queries
        // return null.
        if (query != TemporalQueries.CHRONO && query != TemporalQueries.ZONE && query != TemporalQueries.ZONE_ID && query != TemporalQueries.OFFSET && query != TemporalQueries.LOCAL_DATE && query != TemporalQueries.LOCAL_TIME) {
            return query.queryFrom(this);
        }

        return null;
    }

    @Override
    public final boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }

        // A null field gives false instead of throwing.
        return field != null && field.isSupportedBy(this);
    }
}
