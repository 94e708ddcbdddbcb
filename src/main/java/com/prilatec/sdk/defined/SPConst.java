/*
 * Holds a preference store name and the keys kept under it for a first-run flag and consent
 * settings.
 */
package com.prilatec.sdk.defined;

public class SPConst {
    public static final String SP_NAME= "adopPref";
    public static final String SP_IS_FIRST = "isAdopFirstCheck"; // 최초 접속인지 여부 const
    public static final String SP_GDPR_CONSENT = "gdprConsent";
    public static final String SP_GDPR_CONSENT_USE_AREA = "gdprConsentUseArea";
}
