/*
 * Pushes the stored consent decision into MoPub's personal-information manager.
 */
package com.prilatec.sdk.userinfo.consent;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

public class ConsentUtil {

    public ConsentUtil() {
    }

    public static void setMopubGdpr(Context context) {
        Consent consent = new Consent(context);
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();

        boolean isEeaVailable = consent.isInfoUse();

        // isInfoUse is true for YES or UNUSE, so MoPub consent is granted in those cases and
        // revoked for NO or UNKWON.
        if(isEeaVailable){
            manager.grantConsent();
        }else{
            manager.revokeConsent();
        }
    }

    public static boolean checkSupport(Context context, String network){
        new Consent(context);
        return true;
    }

}
