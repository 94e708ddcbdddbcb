/*
 * Holds constants shared by the Unity bridge: request codes, locale codes, ad names and fully
 * qualified class names. Common.isUseLibrary uses the class names to probe at runtime which
 * optional modules are present. LorreRelSDK and LorreRelSDKActivity read these constants through
 * their implements Const clause.
 */
package io.lorrerel.unity.plugin;

public interface Const {
    int REQUESTCODE_LINKING = 3942;
    int REQUESTCODE_LOGIN = 8602;
    int RC_PERMISSION = 9909;
    /**
     * These are the integer codes that LorreRelSDK.SDK.setLanguage accepts; any other value falls
     * back to Korean.
     */
    int LOCALE_KOREAN = 0;
    int LOCALE_ENGLISH =1;
    /**
     * addAd switches on these strings, so a caller's value must match exactly.
     */
    public static final String AD_ADJUST = "AD_ADJUST";
    public static final String AD_FACEBOOK = "AD_FACEBOOK";

    public enum loginType{
        NONE,
        GOOGLE,
        GOOGLEPLAY,
        FACEBOOK,
        NAVER,
        TWITTER,
        LINE,
        GUEST,
        APPLE,
        THIRDPARTYSDK
    }

    /**
     * Each string must be the exact fully qualified class name, because isUseLibrary passes it
     * unchanged to Class.forName. A misspelling makes the module look absent and raises no error.
     */
    public static final String LIB_LORREREL_AD = "io.lorrerel.ad.LorreRelAd";
    public static final String LIB_LORREREL_AD_ADJUST = "io.lorrerel.ad.adjust.LorreRelAdAdjust";
    public static final String LIB_LORREREL_AD_FACEBOOK = "io.lorrerel.ad.facebook.LorreRelAdFacebook";
    public static final String LIB_LORREREL_AD_IGAW = "io.lorrerel.ad.igaworks.LorreRelAdIgaworks";
    public static final String LIB_LORREREL_LOGGER = "io.lorrerel.logger.LorreRelLogger";
    public static final String LIB_LORREREL_NAVERCAFE = "io.lorrerel.navercafe.LorreRelNaverCafe";

    /**
     * LorreRelSDKActivity.onCreate probes each sign-in class below and registers the matching
     * channel only when that class loads.
     */
    public static final String LIB_LORREREL_SIGN_APPLE = "io.lorrerel.channel.apple.signin.LorreRelAppleSignin";
    public static final String LIB_LORREREL_SIGN_FACEBOOK = "io.lorrerel.channel.facebook.LorreRelFacebook";
    public static final String LIB_LORREREL_SIGN_LINE = "io.lorrerel.channel.line.LorreRelLine";
    public static final String LIB_LORREREL_SIGN_GOOGLE = "io.lorrerel.channel.google.signin.LorreRelGoogleSignin";
    public static final String LIB_LORREREL_SIGN_GOOGLE_PLAY = "io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame";
    public static final String LIB_LORREREL_SIGN_NAVER = "io.lorrerel.channel.naver.LorreRelNaver";
    public static final String LIB_LORREREL_SIGN_TWITTER = "io.lorrerel.channel.twitter.LorreRelTwitter";

    public enum AdType{
        ADJUST,
        FACEBOOK
    }

}
