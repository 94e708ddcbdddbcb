/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump; not served by
 * a registry): the user's consent status and whether a form is available.
 */
package com.google.android.ump;

import android.app.Activity;

import standin.AdNetworks;

public class ConsentInformation {
    int status = ConsentStatus.UNKNOWN;
    private boolean formAvailable;

    ConsentInformation() {
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    public int getConsentStatus() {
        return status;
    }

    public void reset() {
        status = ConsentStatus.UNKNOWN;
        formAvailable = false;
    }

    /** Consent already obtained stays; outside the EEA (by the debug geography) none is required. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        AdNetworks.load("ump", () -> {
            boolean eea = params.debugSettings == null
                    || params.debugSettings.geography != ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA;
            if (status != ConsentStatus.OBTAINED) {
                status = eea ? UserMessagingPlatform.answerStatus : ConsentStatus.NOT_REQUIRED;
            }
            formAvailable = eea && UserMessagingPlatform.answerFormAvailable;
            success.onConsentInfoUpdateSuccess();
        }, () -> failure.onConsentInfoUpdateFailure(new FormError(2, "Error making request.")));
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
