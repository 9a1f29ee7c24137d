/*
 * Carries one billing-library Purchase, which stays null until setPurchase is called.
 */
package vip.weixiang.bean.event;

import com.android.billingclient.api.Purchase;

public final class PaySuccessEvent {
    private Purchase purchase;

    public final Purchase getPurchase() {
        return this.purchase;
    }

    public final void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
