/*
 * Holds the ad SDK's shared constants: opaque string ids for the ad networks, and enums that pair
 * each ad type, load state, log event, activity class, ad id failure and serving mode with a fixed
 * string returned by getName(). The static getNetworkName turns a network id into a readable label
 * for display, passing unknown ids through and turning an empty id into "none".
 */
package com.prilatec.sdk.defined;

public class ADS {

    // AD Network
    public static final String    AD_ADOP                 = "2d4833cf-330b-11e8-bbc3-02c31b446301";
    public static final String    AD_ADOP_REWARD          = "143e7311-4538-11e9-9e1d-02c31b446301";
    public static final String    AD_ADCOLONY             = "e0d7c94e-d391-11e9-9e1d-02c31b446301"; // ADCOLONY
    public static final String    AD_FACEBOOK             = "9868ea6b-5afd-11e7-8214-02c31b446301"; // FACEBOOK
    public static final String    AD_GOOGLE_ADMANAGER     = "41350b05-4415-44b2-8e17-b5fe52d1bd6e"; // ADMANAGER
    public static final String    AD_GOOGLE_ADMOB         = "ce56da00-1a18-11e9-9ed2-02c31b446301"; // ADMOB
    public static final String    AD_MOPUB                = "3419a3a1-4bc1-11ea-a87c-02c31b446301"; // MoPub
    /**
     * Unlike the other ids this is a plain word and has no case in getNetworkName, so it comes
     * back from there unchanged.
     */
    public static final String    AD_HOUSE                = "HOUSE"; // house

    public static final String    AD_PANGLE                = "640ab9f2-d8b8-11eb-8e02-021baddf8c08"; // pangle


    /**
     * Each constant carries a lowercase label read through getName(), while name() still gives the
     * Java constant, e.g. TYPE_BANNER against "banner".
     */
    public enum ADTYPE {
        TYPE_BANNER("banner"),
        TYPE_INTERSTITIAL("interstitial"),
        TYPE_REWARD("reward"),
        TYPE_CROSSMOB("crossmob"),
        TYPE_NATIVE("native"),
        TYPE_REWARDINTERSTITIAL("rewardinterstitial"),
        TYPE_END("end");

        ADTYPE(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

    }

    public enum LOADSTATUS {
        IDLE("idle"),
        LOADING("loading"),
        LOADED("loaded");

        LOADSTATUS(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

    }

    /**
     * Labels here are fully qualified activity class names rather than short words, so getName()
     * yields a value usable as a class name string.
     */
    public enum CLASS {
        GOOGLE("com.google.android.gms.ads.AdActivity"),
        FACEBOOK("com.facebook.ads.AudienceNetworkActivity"),
        ADOP("com.prilatec.sdk.interstitial.InterstitialAdopActivity"),
        ADOPREWARD("com.prilatec.sdk.reward.atom.RewardAdopActivity"),
        ADCOLONY("com.adcolony.sdk.AdColonyInterstitialActivity"),
        MOPUB_I("com.mopub.mobileads.MoPubActivity"),
        MOPUB_R("com.mopub.mobileads.MraidVideoPlayerActivity");

        CLASS(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

    }

    public enum LOGTYPE {
        TYPE_REQ("req"),
        TYPE_NOFILL("nofill"),
        TYPE_LOAD("load"),
        TYPE_SHOW("show"),
        TYPE_CLICK("click"),
        TYPE_COMPLETE("complete"),
        TYPE_SKIP("skip"),
        TYPE_FAIL("fail"),
        TYPE_HOUSE("house"),
        TYPE_NOSHOW("noshow");

        LOGTYPE(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

    }


    /**
     * Most labels are the simple names of exception classes; GDPR instead carries a consent label.
     */
    public enum ADIDSTATUS {
        IO("IOException"),
        NOTAVAILABLE("GooglePlayServicesNotAvailableException"),
        REPAIRABLE("GooglePlayServicesRepairableException"),
        EXCEPTION("Exception"),
        GDPR("GDPRNOTCONSENT");

        ADIDSTATUS(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }

    }


    // Compass type
    public enum COMPASSADTYPE {
        /**
         * Each mode is carried as a one-letter code through getName().
         */
        WARTERFALL("v"), BIDDING("b");

        COMPASSADTYPE(String name) {
            this.name = name;
        }

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Maps a network id to its label by reassigning the parameter; a null id throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static String getNetworkName(String adNetWorkName) {

        switch (adNetWorkName) {
            case ADS.AD_ADOP:
                adNetWorkName = "Sdkvendor";
                break;

            case ADS.AD_ADOP_REWARD:
                adNetWorkName = "Sdkvendor REWARD";
                break;

            case ADS.AD_ADCOLONY:
                adNetWorkName = "Ad Colony";
                break;

            case ADS.AD_FACEBOOK:
                adNetWorkName = "Facebook";
                break;

            case ADS.AD_GOOGLE_ADMANAGER:
                adNetWorkName = "Google Ad Manager";
                break;

            case ADS.AD_GOOGLE_ADMOB:
                adNetWorkName = "Google AdMob";
                break;

            //로그노출을위한 이름
            case ADS.AD_MOPUB :
                adNetWorkName = "Mopub";
                break;

            //로그노출을위한 이름
            case ADS.AD_PANGLE :
                adNetWorkName = "Pangle";
                break;

            default:
                // Unknown ids fall through as given, e.g. "HOUSE" returns "HOUSE", while ""
                // becomes "none".
                if (true == adNetWorkName.isEmpty()) {
                    adNetWorkName = "none";
                }
                break;
        }

        return adNetWorkName;
    }

}
