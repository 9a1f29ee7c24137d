// Small working stand-in of Google Play Billing for this app (no Play Store here); only the members the app calls.
// It answers as an account that cannot pay: setup succeeds, products are found, and every billing flow ends
// USER_CANCELED. Only tests switch purchases on (setTestPurchasesAllowed); the purchases made then live in
// this process until they are consumed or acknowledged.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    private static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean testPurchasesAllowed;
    private static int orderCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Only tests call this: true makes launchBillingFlow deliver a purchase instead of USER_CANCELED. */
    public static void setTestPurchasesAllowed(boolean allowed) {
        testPurchasesAllowed = allowed;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup here always succeeds at once, and the client counts as ready before the callback runs,
     * unlike Play Billing, which connects to the Play Store service asynchronously and can report
     * an error such as BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (ready) {
            synchronized (purchases) {
                for (Purchase purchase : purchases) {
                    // Acknowledged purchases are left out here, while Play Billing still returns
                    // an owned purchase after it is acknowledged, until it is consumed or its
                    // subscription ends.
                    if (purchase.productType.equals(params.productType) && !purchase.acknowledged) found.add(purchase);
                }
            }
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(readyResult(), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                // Every product asked for is found here, with only its id and type, while Play
                // Billing returns only the products set up for the app.
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(readyResult(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return readyResult();
        if (params.productDetailsParamsList.size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "one product per flow");
        }
        BillingFlowParams.ProductDetailsParams product = params.productDetailsParamsList.get(0);
        ProductDetails details = product.productDetails;
        if (ProductType.SUBS.equals(details.getProductType()) && product.offerToken == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "offerToken is required for subscriptions");
        }
        if (!testPurchasesAllowed) {
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no payment method"), null));
            return result(BillingResponseCode.OK, "");
        }
        String orderId;
        synchronized (BillingClient.class) {
            orderId = String.format("GPA.0000-0000-0000-%05d", ++orderCount);
        }
        Purchase purchase = new Purchase(orderId, UUID.randomUUID().toString(), details.getProductId(),
                details.getProductType(), params.obfuscatedAccountId);
        purchases.add(purchase);
        mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = ready ? find(params.purchaseToken) : null;
        if (purchase != null) purchases.remove(purchase);
        mainHandler.post(() -> responseListener.onConsumeResponse(ownedResult(purchase), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = ready ? find(params.purchaseToken) : null;
        if (purchase != null) purchase.acknowledged = true;
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(ownedResult(purchase)));
    }

    private static Purchase find(String purchaseToken) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken) && !purchase.acknowledged) return purchase;
            }
        }
        return null;
    }

    private BillingResult readyResult() {
        return ready ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private BillingResult ownedResult(Purchase purchase) {
        return purchase != null ? result(BillingResponseCode.OK, "")
                : ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase") : readyResult();
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, while Play Billing's build() throws unless pending purchases were
         * enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }
}
