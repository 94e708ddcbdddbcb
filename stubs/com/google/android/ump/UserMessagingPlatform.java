/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump; not served by
 * a registry): its entry point. The stand-in keeps its own answer, settable by
 * setAnswer: the status an update reports for a user in the EEA (UNKNOWN 0, NOT_REQUIRED 1,
 * REQUIRED 2, OBTAINED 3; default REQUIRED), whether a form is available (default yes) and the status
 * the form completes with (default OBTAINED). Updates and form loads fail while the system property
 * standin.ump.failLoads is "true".
 */
package com.google.android.ump;

import android.content.Context;

import standin.AdNetworks;

public class UserMessagingPlatform {
    static int answerStatus = ConsentInformation.ConsentStatus.REQUIRED;
    static boolean answerFormAvailable = true;
    static int formStatus = ConsentInformation.ConsentStatus.OBTAINED;
    private static ConsentInformation information;

    public static void setAnswer(int status, boolean formAvailable, int statusAfterForm) {
        answerStatus = status;
        answerFormAvailable = formAvailable;
        formStatus = statusAfterForm;
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation();
        }
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        ConsentInformation info = getConsentInformation(context);
        if (!info.isConsentFormAvailable()) {
            AdNetworks.post(() -> failure.onConsentFormLoadFailure(new FormError(3, "No available form can be built.")));
        } else {
            AdNetworks.load("ump", () -> success.onConsentFormLoadSuccess(new ConsentForm(info)),
                    () -> failure.onConsentFormLoadFailure(new FormError(2, "Error making request.")));
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
