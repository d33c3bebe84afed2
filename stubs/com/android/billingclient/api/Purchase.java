/* Stand-in for Google Play Billing's Purchase (not served here). */
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;
    private final String purchaseToken;
    private final String signature;

    /**
     * The token is given apart; the real Purchase reads it from the JSON.
     */
    Purchase(String originalJson, String purchaseToken, String signature) {
        this.originalJson = originalJson;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }
}
