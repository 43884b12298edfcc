/*
 * Stand-in for Google Play Billing, which no registry here serves and whose store does not exist
 * for this app: a billing client whose store sells nothing, so every product is unavailable and the
 * app stays unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public final class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int ITEM_UNAVAILABLE = 4;
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Answers that none of the asked products is for sale. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // Answers at once on the caller's thread; Play Billing answers later, asynchronously.
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE), Collections.emptyList());
    }

    /** There is nothing to buy, so no purchase flow starts. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    public static final class Builder {
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
