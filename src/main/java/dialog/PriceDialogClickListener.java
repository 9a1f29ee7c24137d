/*
 * Handles clicks in the discount dialog. The close icon only dismisses it. The price view
 * dismisses it and then passes the dialog's offer to its offer listener, if one is attached.
 */
package dialog;

import android.view.View;

import callevents.ClickListenerBase;
import com.innerchat.android.R;

public final class PriceDialogClickListener extends ClickListenerBase {
    public final DiscountDialog dialog;

    public PriceDialogClickListener(DiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View view) {
        // A null view or any other id falls through both branches and does nothing.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf != null && valueOf.intValue() == R.id.iv_close) {
            this.dialog.dismiss();
        } else if (valueOf != null && valueOf.intValue() == R.id.tv_price) {
            this.dialog.dismiss();
            // The listener and offer are read from the dialog after dismiss, so both must survive
            // dismissal for the selection to be reported.
            DiscountDialog discountDialog = this.dialog;
            DiscountDialog.OfferListener offerListener = discountDialog.listener;
            if (offerListener != null) {
                offerListener.onOfferSelected(discountDialog.offer);
            }
        }
    }
}
