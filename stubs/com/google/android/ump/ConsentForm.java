/*
 * Stand-in for the User Messaging Platform (see UserMessagingPlatform): a consent form, shown
 * until the user closes it.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
