/*
 * Callbacks of GoogleGDPRConsent: the consent information update, the form's load and its
 * dismissal (formError is null when the form closed without an error).
 */
package com.prilatec.sdk.userinfo.consent;

import com.google.android.ump.FormError;

public interface GoogleGDPRListener {

    void onConsentInfoUpdateSuccess();

    void onConsentInfoUpdateFailure(FormError formError);

    void onConsentFormLoadSuccess();

    void onConsentFormLoadFailure(FormError formError);

    void onConsentFormDismissed(FormError formError);
}
