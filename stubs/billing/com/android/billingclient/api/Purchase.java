// Small working stand-in of Google Play Billing for this app (no Play Store here); only the members the app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final JSONObject json;
    final String productType;
    boolean acknowledged;

    Purchase(String orderId, String purchaseToken, String productId, String productType, String obfuscatedAccountId) {
        this.productType = productType;
        json = new JSONObject();
        try {
            json.put("orderId", orderId).put("productId", productId).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("purchaseToken", purchaseToken).put("quantity", 1);
            if (obfuscatedAccountId != null) json.put("obfuscatedAccountId", obfuscatedAccountId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        originalJson = json.toString();
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    public int getPurchaseState() {
        // Every stand-in purchase is complete at once: none is pending.
        return PurchaseState.PURCHASED;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String id = json.optString("obfuscatedAccountId", null);
        return id == null ? null : new AccountIdentifiers(id);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** Empty: there is no Play key here to sign with. */
    public String getSignature() {
        return "";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
