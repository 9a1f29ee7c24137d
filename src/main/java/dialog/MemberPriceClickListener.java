/*
 * Handles clicks in the promotion dialog. The close icon only dismisses the dialog. The price view
 * dismisses it and then hands the dialog's coinGoods to its selection listener, if one is set.
 */
package dialog;

import android.view.View;

import callevents.ClickListenerBase;
import com.innerchat.android.R;

public final class MemberPriceClickListener extends ClickListenerBase {
    public final PromotionDialog dialog;

    public MemberPriceClickListener(PromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Views with any other id, and a null view, are ignored.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf != null && valueOf.intValue() == R.id.iv_close) {
            this.dialog.dismiss();
        } else if (valueOf != null && valueOf.intValue() == R.id.tv_price) {
            this.dialog.dismiss();
            // The listener and coinGoods are read from the dialog after it is dismissed, so
            // dismissing must not clear these fields.
            PromotionDialog promotionDialog = this.dialog;
            PromotionDialog.SelectListener selectListener = promotionDialog.selectListener;
            if (selectListener != null) {
                selectListener.onSelect(promotionDialog.coinGoods);
            }
        }
    }
}
