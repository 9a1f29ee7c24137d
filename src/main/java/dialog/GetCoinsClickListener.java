/*
 * A click listener for the matching-error dialog that reacts only to the get-coins view: it closes
 * the dialog and then asks its listener to retry.
 */
package dialog;

import android.view.View;

import callevents.ClickListenerBase;
import com.innerchat.android.R;

public final class GetCoinsClickListener extends ClickListenerBase {
    public final MatchingErrorDialog dialog;

    public GetCoinsClickListener(MatchingErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View view) {
        // A null view boxes to a null id, so neither a null view nor a view with any other id does
        // anything.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf != null && valueOf.intValue() == R.id.tv_get_coins) {
            // The dialog is dismissed before onRetry runs, so the retry callback starts with the
            // dialog already closed.
            this.dialog.dismiss();
            this.dialog.listener.onRetry();
        }
    }
}
