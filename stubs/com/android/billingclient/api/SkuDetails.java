/*
 * Stand-in for Google Play Billing (see BillingClient): a product for sale. The stand-in's store
 * has none.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
