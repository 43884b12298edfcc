/*
 * Stand-in for Google Play Billing (see BillingClient): told which products are for sale.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
