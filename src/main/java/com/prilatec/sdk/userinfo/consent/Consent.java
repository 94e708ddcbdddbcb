/*
 * Keeps a user's GDPR consent answer and an area flag in SPUtil's default preferences file, and
 * turns the two into a status. setGdprConsent stores 1 or 0 under "gdprConsent", and the
 * two-argument constructor stores the area flag under "gdprConsentUseArea". getGdprConsent
 * combines both values, and isInfoUse reduces that status to allow or deny.
 */
package com.prilatec.sdk.userinfo.consent;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.userinfo.SPUtil;

public class Consent {
    Context mContext;
    SPUtil spu;

    public Consent(Context mContext) {
        this.mContext = mContext;
        spu = new SPUtil(mContext);
    }

    /**
     * Overwrites the area flag each time it runs; the one-argument constructor leaves the last
     * stored flag in place.
     */
    public Consent(Context mContext, boolean useADOP) {
        this.mContext = mContext;
        spu = new SPUtil(mContext);
        spu.setData("gdprConsentUseArea", useADOP);
    }

    /**
     * Uses the application context so the instance does not hold on to the activity.
     */
    public static Consent getInstance(Activity activity, boolean gdpr) {
        return new Consent(activity.getApplicationContext(), gdpr);
    }

    private static Consent unityInstatnce(Context context) {
        return new Consent(context);
    }

    private static Consent unityInstatnce(Context context, boolean useADOP) {
        return new Consent(context, useADOP);
    }

    /**
     * The numbers are what gets persisted under "gdprConsent", but setGdprConsent only writes YES
     * or NO; UNKWON is the default used when reading, and UNUSE is only ever derived.
     */
    public enum GDPRConsentStatus {
        YES(1),
        NO(0),
        UNKWON(-1),
        UNUSE(-2);

        private int type;

        private GDPRConsentStatus(int type) {
            this.type = type;
        }

        public int getTypeNum() {
            return type;
        }
    }

    public void setGdprConsent(boolean consent) {
        int gdprConsent = GDPRConsentStatus.UNKWON.getTypeNum();
        if(consent){
            gdprConsent = GDPRConsentStatus.YES.getTypeNum();
        }else {
            gdprConsent = GDPRConsentStatus.NO.getTypeNum();
        }

        spu.setData("gdprConsent", gdprConsent);
    }

    /**
     * An explicit answer wins, and otherwise the area flag decides. Example: with nothing stored
     * the read gives -1, so a true flag yields UNKWON and a false flag yields UNUSE. A stored
     * number other than 1 or 0 is treated like no answer.
     */
    public GDPRConsentStatus getGdprConsent() {
        int consent = spu.getData("gdprConsent", GDPRConsentStatus.UNKWON.getTypeNum());
        boolean deviceArea = spu.getData("gdprConsentUseArea", false);
        if (consent == GDPRConsentStatus.YES.getTypeNum()) {
            return GDPRConsentStatus.YES;
        } else if (consent == GDPRConsentStatus.NO.getTypeNum()) {
            return GDPRConsentStatus.NO;
        } else {
            if (deviceArea) {
                return GDPRConsentStatus.UNKWON;
            } else {
                return GDPRConsentStatus.UNUSE;
            }
        }
    }

    /**
     * Makes the same decision as getGdprConsent but returns the enum's number instead of the
     * constant.
     */
    private int getGdprConsentForOtherPlatform() {

        int consent = spu.getData("gdprConsent", GDPRConsentStatus.UNKWON.getTypeNum());
        boolean deviceArea = spu.getData("gdprConsentUseArea", false);
        if (consent == GDPRConsentStatus.YES.getTypeNum()) {
            return GDPRConsentStatus.YES.getTypeNum();
        } else if (consent == GDPRConsentStatus.NO.getTypeNum()) {
            return GDPRConsentStatus.NO.getTypeNum();
        } else {
            if (deviceArea) {
                return GDPRConsentStatus.UNKWON.getTypeNum();
            } else {
                return GDPRConsentStatus.UNUSE.getTypeNum();
            }
        }
    }

    /**
     * True for YES or UNUSE, so information use is allowed when the user agreed, or when there is
     * no answer and the area flag is off; NO and UNKWON give false.
     */
    public boolean isInfoUse() {
        GDPRConsentStatus gdrpConsentStatus = getGdprConsent();
        boolean isInfoUse = false;
        if (gdrpConsentStatus == GDPRConsentStatus.YES || gdrpConsentStatus == GDPRConsentStatus.UNUSE) {
            isInfoUse = true;
        }
        return isInfoUse;
    }

    public String getPRIVACYURL() {
        String policyUrl = "http://privacy.example/policy/";
        return policyUrl;
    }

}
