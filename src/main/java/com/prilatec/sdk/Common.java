/*
 * Keeps process-wide static settings (debug flag, test device id, a third-party SDK key, the SDK
 * version string) and looks up the advertising id. getADID checks stored GDPR consent before
 * touching Google Play services. It turns each failure into a status name instead of throwing, so
 * callers always get a string back.
 */
package com.prilatec.sdk;

import android.content.Context;

import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class Common {

    public static final String LOG_NAME = "Bidmad";
    private static final String API_VERSION = "1.3.0-androidx-g";
    private static boolean DEBUG = false;
    private static String GG_TEST_DEVICEID = "";
    private static String APPLOVIN_SDK_KEY = "";

    public static void setDebugging(boolean isDebug) {DEBUG = isDebug;}
    public static boolean isDEBUG() {return DEBUG;}
    public static String getGgTestDeviceid() {return GG_TEST_DEVICEID;}
    public static void setGgTestDeviceid(String gg_deviceid)
    {GG_TEST_DEVICEID = gg_deviceid;}
    /**
     * Blocks on Google Play services. Called on the main thread, the lookup throws and the generic
     * catch returns the EXCEPTION status name.
     */
    public static String getADID(Context cx) {

        String ad_id = "";

        try {
            Consent consent = new Consent(cx);
            // A stored refusal of consent skips the lookup and returns the GDPR status name, so
            // callers get a marker string rather than a real id.
            if (Consent.GDPRConsentStatus.NO == consent.getGdprConsent()) {
                ad_id = ADS.ADIDSTATUS.GDPR.getName();
            }
            else {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(cx);
                ad_id = adInfo.getId();
            }
        } catch (IOException e) {
            ad_id = ADS.ADIDSTATUS.IO.getName();
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            ad_id = ADS.ADIDSTATUS.NOTAVAILABLE.getName();
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            ad_id = ADS.ADIDSTATUS.REPAIRABLE.getName();
            e.printStackTrace();
        } catch (Exception e) {
            ad_id = ADS.ADIDSTATUS.EXCEPTION.getName();
            e.printStackTrace();
        }

        return ad_id;
    }
    public static void setApplovinSDKKey(String key){APPLOVIN_SDK_KEY = key;}
    public static String getApplovinSDKKey(){return APPLOVIN_SDK_KEY;}
    public static String getSDKVersion(){return API_VERSION;}
}
