/*
 * Runs suggestion queries on the Filter's worker thread and returns the Cursor to the host.
 * performFiltering calls the host's h only while adapter.k is visible in both view and window, and
 * wraps any cursor in FilterResults. publishResults then passes a cursor to the host's c only when
 * it is non-null and differs from the host's current one.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.q1_2;

/** Filter that runs search suggestion queries for its host adapter. */
public final class SuggestionFilter extends Filter {

    public SuggestionHost host;

    public SuggestionFilter(final SuggestionHost host) {
        this.host = host;
    }

    @Override
    public final CharSequence convertResultToString(final Object resultValue) {
        // host must be a q1_2 here and a BaseCursorAdapter in publishResults, otherwise the casts
        // throw ClassCastException.
        return ((q1_2) this.host).d((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(final CharSequence constraint) {
        final q1_2 adapter = (q1_2) this.host;
        // A null constraint becomes an empty string, so h always receives a non-null query.
        final String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;

        // Only query while the search view is actually shown
        if (adapter.k.getVisibility() == View.VISIBLE && adapter.k.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.h(adapter.l, query);

                if (cursor != null) {
                    // The result is discarded; the call sits inside the try so that a
                    // RuntimeException it throws is caught and logged like a query failure.
                    cursor.getCount();
                }
            } catch (final RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }

        final FilterResults results = new FilterResults();

        // A skipped or failed query yields count 0 and null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public final void publishResults(final CharSequence constraint, final FilterResults results) {
        final Cursor currentValue = ((BaseCursorAdapter) this.host).cursor;

        // Null results are ignored, so a failed query leaves the current cursor in place, and the
        // same cursor object is never handed over twice.
        if (results.values != null && results.values != currentValue) {
            ((q1_2) this.host).c((Cursor) results.values);
        }
    }

    public interface SuggestionHost {
    }
}
