/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump; not served by
 * a registry): the consent form. Shown, it completes with the status
 * UserMessagingPlatform.setAnswer gave it.
 */
package com.google.android.ump;

import android.app.Activity;

import standin.AdNetworks;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        AdNetworks.post(() -> {
            information.status = UserMessagingPlatform.formStatus;
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
